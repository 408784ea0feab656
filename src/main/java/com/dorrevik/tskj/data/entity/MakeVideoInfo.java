/*
 * Video reward task entry in which day, time, money and status come from JSON keys. redId has no
 * SerializedName and matches only by its field name.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 制作视频信息
 */
public class MakeVideoInfo implements Serializable {


    public long redId;

    @SerializedName("day")
    public int day;

    @SerializedName("time")
    public int time;

    @SerializedName("money")
    public float money;

    @SerializedName("status")
    public int status;

    /**
     * The no-arg constructor leaves every field zero; the four-argument one leaves time at 0.
     */
    public MakeVideoInfo() {
    }

    public MakeVideoInfo(long redId, int day, float money, int status) {
        this.redId = redId;
        this.day = day;
        this.money = money;
        this.status = status;
    }
}
