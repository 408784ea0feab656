/*
 * Holds a task result read by Gson: a status code and the prize amount awarded.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCoinTaskStatus implements Serializable {
    @SerializedName("status")
    public Integer status;

    @SerializedName("prizeMoney")
    public Float prizeMoney;
}
