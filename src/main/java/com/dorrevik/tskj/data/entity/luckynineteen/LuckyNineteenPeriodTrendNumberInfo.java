/*
 * Pairs a period label, kept as a String, with the int winNumber for that period, both mapped by
 * Gson. The constructor stores them as given, so period may be null.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运十九九一期走势数字信息
 */
public class LuckyNineteenPeriodTrendNumberInfo implements Serializable {

    @SerializedName("period")
    public String period;

    @SerializedName("winNumber")
    public int winNumber;

    public LuckyNineteenPeriodTrendNumberInfo(String period, int winNumber) {
        this.period = period;
        this.winNumber = winNumber;
    }

}
