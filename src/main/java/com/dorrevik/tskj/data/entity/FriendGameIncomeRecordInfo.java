/*
 * Gson-mapped friend game income record; JSON key datetime fills time, and money stays a string as
 * sent.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 好友游戏收益记录
 */
public class FriendGameIncomeRecordInfo implements Serializable {

    @SerializedName("money")
    public String money;

    @SerializedName("datetime")
    public String time;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

}
