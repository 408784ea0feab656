/*
 * Holds one ranking row with rank number, name and head image; Gson reads the JSON key wing into
 * the String field money.
 */
package com.dorrevik.tskj.data.entity.bao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaoRakingUserInfo implements Serializable {
    @SerializedName(value = "number")
    public int number;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "wing")
    public String money;

    /**
     * Sets all four fields, so rows can be built in code as well as read from JSON.
     */
    public BaoRakingUserInfo(int number, String name, String headImg, String money) {
        this.number = number;
        this.name = name;
        this.headImg = headImg;
        this.money = money;
    }
}
