/*
 * Holds one game ranking row with rank number, name, head image, a float amount and userid, each
 * read from the JSON key with the same name.
 */
package com.dorrevik.tskj.data.entity.bao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameRakingUserInfo implements Serializable {
    @SerializedName(value = "number")
    public int number;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "money")
    public float money;
    @SerializedName(value = "userid")
    public String userid;

    /**
     * Sets every field except userid, which stays null unless it is assigned afterwards.
     */
    public GameRakingUserInfo(int number, String name, String headImg, float money) {
        this.number = number;
        this.name = name;
        this.headImg = headImg;
        this.money = money;
    }
}
