/*
 * Carries six int counts for a period's numbers, grouped as single, double, midle, edge, large and
 * small. Gson reads each count from the key with the field's own name.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运十九九一期数字信息
 */
public class LuckyNineteenPeriodNumberInfo implements Serializable {

    @SerializedName("singleNumbers")
    public int singleNumbers;

    @SerializedName("doubleNumbers")
    public int doubleNumbers;

    /**
     * The field and the key are both spelled midleNumbers, so a key spelled any other way leaves
     * this count at 0.
     */
    @SerializedName("midleNumbers")
    public int midleNumbers;

    @SerializedName("edgeNumbers")
    public int edgeNumbers;

    @SerializedName("largeNumbers")
    public int largeNumbers;

    @SerializedName("smallNumbers")
    public int smallNumbers;

    /**
     * Takes all six ints in field order, so a swapped pair of arguments compiles without any
     * error.
     */
    public LuckyNineteenPeriodNumberInfo(int singleNumbers, int doubleNumbers, int midleNumbers, int edgeNumbers, int largeNumbers, int smallNumbers) {
        this.singleNumbers = singleNumbers;
        this.doubleNumbers = doubleNumbers;
        this.midleNumbers = midleNumbers;
        this.edgeNumbers = edgeNumbers;
        this.largeNumbers = largeNumbers;
        this.smallNumbers = smallNumbers;
    }

}
