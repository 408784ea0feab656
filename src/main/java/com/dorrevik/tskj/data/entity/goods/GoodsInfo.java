/*
 * Describes a goods item with text, image lists, counters, its configurations, and codes for
 * classification and supplier type.
 */
package com.dorrevik.tskj.data.entity.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {

    /**
     * This starts at 0 rather than null, so an id read before any assignment is 0.
     */
    public Long goodsId = 0L;
    public String name;
    public String des;
    public String richDes;
    public List<String> bannersImg;
    public List<String> thumbnailImg;
    public long sales;
    public long inventory;
    public long wing;
    public boolean isSelect;
    public List<GoodsConfigInfo> goodsGuiGes;
    public int classificationType;
    public int supplierType;  //整数。1 充值类商品自发平台    2 充值类商品第三方平台   3 提现类商品支付宝

}
