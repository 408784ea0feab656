/*
 * Holds a group entry's title, key and number, all as strings read from the JSON keys with the
 * same names.
 */
package com.dorrevik.tskj.data.entity.bao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QQGroupResp implements Serializable {
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "key")
    public String key;
    @SerializedName(value = "number")
    public String number;
}
