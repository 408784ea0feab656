/*
 * Describes a named mode: a boxed id, a title from the JSON key "modeName", an int wing total from
 * "totalWing", and its LuckyNineteenBettingNumberInfo entries.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：幸运十九九模式信息
 */
public class LuckyNineteenModeInfo implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("modeName")
    public String title;

    @SerializedName("totalWing")
    public int wing;

    @SerializedName("numbers")
    public ArrayList<LuckyNineteenBettingNumberInfo> numbers;

    /**
     * Stores the list reference without copying it; id may be null because it is a boxed Long.
     */
    public LuckyNineteenModeInfo(Long id, String title, int wing, ArrayList<LuckyNineteenBettingNumberInfo> numbers) {
        this.id = id;
        this.title = title;
        this.wing = wing;
        this.numbers = numbers;
    }
}
