/*
 * Gson-mapped invitation entry; JSON keys nickname and avatar fill name and headImg, while money
 * and oprate keep their own names and stay strings.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 邀请记录信息
 */
public class InvitationInfo implements Serializable {

    @SerializedName("nickname")
    public String name;

    @SerializedName("avatar")
    public String headImg;

    @SerializedName("money")
    public String money;

    @SerializedName("oprate")
    public String oprate;


    /**
     * Fills all four fields in the same order as their declarations.
     */
    public InvitationInfo(String name, String headImg, String money, String oprate) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.oprate = oprate;
    }

}
