/*
 * Holds one draw outcome as three ints, number, buyWing and getWing, each read from the JSON key
 * of the same name.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运 19 一期开奖结果信息
 */
public class LuckyNineteenPeriodResultInfo implements Serializable {

    @SerializedName("number")
    public int number;

    @SerializedName("buyWing")
    public int buyWing;

    @SerializedName("getWing")
    public int getWing;

    /**
     * Stores the three values unchecked, so zero or negative values pass straight through.
     */
    public LuckyNineteenPeriodResultInfo(int number, int buyWing, int getWing) {
        this.number = number;
        this.buyWing = buyWing;
        this.getWing = getWing;
    }
}
