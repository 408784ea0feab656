/*
 * Holds one bet entry: an int number, an amount read from the JSON key "count", and an int wing.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyNineteenBettingNumberInfo implements Serializable {

    @SerializedName("number")
    public int number;

    @SerializedName("count")
    public int amount;

    @SerializedName("wing")
    public int wing;

    /**
     * Parameters come in the order number, wing, amount, which is not the field order, so swapping
     * the last two ints still compiles.
     */
    public LuckyNineteenBettingNumberInfo(int number, int wing, int amount) {
        this.number = number;
        this.wing = wing;
        this.amount = amount;
    }

}
