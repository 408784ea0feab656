/*
 * Gson-mapped prize record with a period, an int prize, a time string, and nickname and avatar
 * strings. Only the default constructor exists.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运十九九中奖信息
 */
public class LuckyNineteenPrizeInfo implements Serializable {

    /**
     * Starts at 0L rather than null because the default constructor runs, and it keeps that value
     * when the key is absent.
     */
    @SerializedName("id")
    public Long id = 0L;

    @SerializedName("period")
    public String period;

    @SerializedName("prize")
    public int prize;

    @SerializedName("time")
    public String time;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("avatar")
    public String avatar;

}
