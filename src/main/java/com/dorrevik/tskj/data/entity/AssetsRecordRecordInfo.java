/*
 * Gson-mapped balance record; JSON keys datetime, remark and action fill the renamed fields time,
 * title and type, while money and after_money stay strings.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户记录
 */
public class AssetsRecordRecordInfo implements Serializable {


    @SerializedName("money")
    public String money;

    @SerializedName("after_money")
    public String after_money;

    @SerializedName("datetime")
    public String time;

    @SerializedName("remark")
    public String title;

    @SerializedName("action")
    public int type;

}
