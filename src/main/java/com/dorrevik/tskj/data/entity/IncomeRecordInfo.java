/*
 * Holds one balance-income record as Gson builds it from the server's JSON, with each field bound
 * to the key in its SerializedName; every value, the time included, stays a string.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 余额收入记录
 */
public class IncomeRecordInfo implements Serializable {

    @SerializedName("title")
    public String title;

    /**
     * "30" is a wing (翅膀) income, shown as wing; every other type is money.
     */
    @SerializedName("type")
    public String type;

    /**
     * money stays a string as sent, so the list can multiply it exactly with BigDecimal.
     */
    @SerializedName("money")
    public String money;

    @SerializedName("wing")
    public String wing;

    @SerializedName("time")
    public String time;
}
