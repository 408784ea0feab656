/*
 * Gson-mapped ranking row: position number, name, avatar url and money as a string; the
 * constructor sets all four in field order.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 排行榜用户信息
 */
public class RakingUserInfo implements Serializable {

    @SerializedName("number")
    public int number;

    @SerializedName("name")
    public String name;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("money")
    public String money;

    public RakingUserInfo(int number, String name, String headImg, String money) {
        this.number = number;
        this.name = name;
        this.headImg = headImg;
        this.money = money;
    }
}
