/*
 * Gson-mapped lucky user entry with an avatar url and a name; the constructor takes headImg first,
 * then name.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 幸运用户
 */
public class LuckyInfo implements Serializable {

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("name")
    public String name;

    public LuckyInfo(String headImg, String name) {
        this.headImg = headImg;
        this.name = name;
    }
}
