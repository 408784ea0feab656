/*
 * Holds one float, weekMoney, read from the JSON key of the same name.
 */
package com.dorrevik.tskj.net.resp.bao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MineGameResp implements Serializable {
    @SerializedName("weekMoney")
    public float weekMoney;
}
