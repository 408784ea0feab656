/*
 * Gson-mapped pair of an int wing and a float money value, plus a long id.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运 十九九換錢信息
 */
public class LuckyNineteenExchangeMoneyInfo implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("wing")
    public int wing;

    @SerializedName("money")
    public float money;

    /**
     * id is not set here and stays 0, so it gets a value only from JSON or a later assignment.
     */
    public LuckyNineteenExchangeMoneyInfo(int wing, float money) {
        this.wing = wing;
        this.money = money;
    }

}
