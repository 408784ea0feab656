/*
 * Pairs an int number with a selection flag; only number has an explicit JSON key, and Gson
 * handles isSelect under its own field name.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运十九九数字信息
 */
public class LuckyNineteenNumberInfo implements Serializable {

    @SerializedName("number")
    public int number;

    public boolean isSelect;

    public LuckyNineteenNumberInfo(int number, boolean isSelect) {
        this.number = number;
        this.isSelect = isSelect;
    }
}
