package com.dorrevik.tskj.data.entity.bao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * id is a boxed Long and is null when absent. Missing int codes fall to 0, which matches none of
 * the values listed below.
 */
public class BaoTaskInfo implements Serializable {
    @SerializedName(value = "id")
    public Long id;
    // 目标描述
    @SerializedName(value = "title")
    public String title;
    // 副标题
    @SerializedName(value = "des")
    public String des;
    // 3: 签到红包 5:时时彩100%中奖
    @SerializedName(value = "type")
    public int type;
    // 1:每天一次 2: 每周一次 3: 每周七次 4: 选择模规范奖励
    @SerializedName(value = "category")
    public int category;
    // 1：金额 2：次数 3：V力值
    @SerializedName(value = "prizeType")
    public int prizeType;
    // type 3，返回
    @SerializedName(value = "prizeMoney")
    public float prizeMoney;
    //"prizeDiscountNumber" 福利返回， 就是中奖折扣
    @SerializedName(value = "prizeDiscountNumber")
    public int prizeDiscountNumber;
    //"totalPrizeDiscountNumber" 福利不返回， 就是中奖折扣
    @SerializedName(value = "totalPrizeDiscountNumber")
    public int totalPrizeDiscountNumber = 0;
    //"getPrizeDiscountNumber" 福利不返回， 就是中奖折扣
    @SerializedName(value = "getPrizeDiscountNumber")
    public int getPrizeDiscountNumber = 0;
    // 进度条状态 1：未完成 2: 已完成 3: 已领取
    @SerializedName(value = "status")
    public int status;
}
