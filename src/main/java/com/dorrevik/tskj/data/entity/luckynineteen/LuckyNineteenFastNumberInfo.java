/*
 * Pairs a title with a list of Integer numbers and a selection flag.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：迅捷数字信息
 */
public class LuckyNineteenFastNumberInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("numbers")
    public ArrayList<Integer> numbers;

    /**
     * Has no annotation, so Gson still reads and writes it under the key "isSelect".
     */
    public boolean isSelect;

    /**
     * Keeps the list reference passed in, so later changes to that list show through numbers.
     */
    public LuckyNineteenFastNumberInfo(String title, ArrayList<Integer> numbers, boolean isSelect) {
        this.title = title;
        this.numbers = numbers;
        this.isSelect = isSelect;
    }

}
