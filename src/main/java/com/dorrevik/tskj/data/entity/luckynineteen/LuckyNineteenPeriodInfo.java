/*
 * Describes one period: its label and time as strings, an int result, spending, income and status,
 * wing totals, and the bet entries as LuckyNineteenBettingNumberInfo items, all mapped by Gson.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：幸运 19 19期数信息
 */
public class LuckyNineteenPeriodInfo implements Serializable {

    @SerializedName("id")
    public Long id = 0L;

    @SerializedName("period")
    public String period;

    @SerializedName("time")
    public String time;

    @SerializedName("result")
    public int result;

    @SerializedName("spending")
    public int spending;

    @SerializedName("income")
    public int income;

    @SerializedName("status")
    public int status;

    /**
     * The JSON keys mix styles: total_wing and user_wing are snake_case while rewardWing is
     * camelCase, and each one must match the incoming JSON exactly.
     */
    @SerializedName("total_wing")
    public int totalWing;

    @SerializedName("user_wing")
    public int userWing;

    @SerializedName("rewardWing")
    public int rewardWing;

    @SerializedName("numbers")
    public ArrayList<LuckyNineteenBettingNumberInfo> numbers;

    /**
     * It is transient, so neither Gson nor Java serialization carries it, and it is 0 on each new
     * or deserialized instance.
     */
    public transient int refreshNumber = 0;

    /**
     * Sets only six fields: id keeps 0L, the three wing fields stay 0 and numbers stays null.
     */
    public LuckyNineteenPeriodInfo(String period, String time, int result, int spending, int income, int status) {
        this.period = period;
        this.time = time;
        this.result = result;
        this.spending = spending;
        this.income = income;
        this.status = status;
    }
}
