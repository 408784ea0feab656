/*
 * Holds one log row; Gson maps remark to title, money to wing, after_money to afterWing and
 * created_at to time, and keeps every value as a String.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WingLogInfo implements Serializable {
    @SerializedName(value = "remark")
    public String title;
    @SerializedName(value = "money")
    public String wing;
    @SerializedName(value = "action")
    public String action;
    @SerializedName(value = "after_money")
    public String afterWing;
    @SerializedName(value = "created_at")
    public String time;
}
