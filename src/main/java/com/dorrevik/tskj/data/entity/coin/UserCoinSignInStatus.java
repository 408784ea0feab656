/*
 * Holds a sign-in result read by Gson: a status code, the prize amount and the consecutive-day
 * count.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCoinSignInStatus implements Serializable {
    @SerializedName("status")
    public Integer status;
    @SerializedName("prizeMoney")
    public Float prizeMoney;
    @SerializedName("continueDay")
    public Integer continueDay;
}
