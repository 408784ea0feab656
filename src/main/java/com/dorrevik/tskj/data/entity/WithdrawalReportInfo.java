/*
 * Holds one withdrawal notice entry with user name, head image URL, amount and time, and maps the
 * JSON key datetime to dateTime.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalReportInfo implements Serializable {
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "money")
    public String money;
    @SerializedName(value = "datetime")
    public String dateTime;

    /**
     * Takes all four fields in declaration order; because there is no no-argument constructor,
     * Gson creates instances without calling this one.
     */
    public WithdrawalReportInfo(String name,String headImg,String money,String dateTime){
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
