/*
 * Describes an order: prices, wing, number, status, four timestamps kept as strings, the chosen
 * configuration text and a supplier type. Through the annotated keys it also holds a pay-info
 * string and a list of use records.
 */
package com.dorrevik.tskj.data.entity.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderInfo implements Serializable {

    public Long id;
    public String img;
    public String title;
    public int status;
    public double price;
    public double discountPrice;
    public Long wing;
    public Long number;
    public String createTime;
    public String closeTime;
    public String useTime;
    public String finishTime;
    public String useTex;
    public String useAcount;
    public String orderNumber;
    public String guiGe;
    public int supplierType;  //整数。1 充值类商品自发平台    2 充值类商品第三方平台   3 提现类商品支付宝
    @SerializedName("zfbPayInfo")
    public String zfbPayInfo;//如果是支付宝，会存在
    @SerializedName("userRecord")
    public List<OrderUseRecordInfo> useRecords;//记录

    /**
     * Sets eleven fields. The four time strings, the order number, supplier type, pay info and use
     * records stay at their defaults, null or 0, until assigned.
     */
    public GoodsOrderInfo(Long id, String img, String title, int status, double price, double discountPrice, Long wing, Long number, String useTex, String useAcount, String guiGe) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.status = status;
        this.price = price;
        this.discountPrice = discountPrice;
        this.wing = wing;
        this.number = number;
        this.useTex = useTex;
        this.useAcount = useAcount;
        this.guiGe = guiGe;
    }

}
