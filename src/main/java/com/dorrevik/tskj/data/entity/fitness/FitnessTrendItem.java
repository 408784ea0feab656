/*
 * Holds one trend point: a date tag, a time value and a creation time kept as a string.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FitnessTrendItem implements Serializable {

    @SerializedName("dateTag")
    public String dateTag;
    @SerializedName("time")
    public Long time;
    @SerializedName("createdAt")
    public String createdAt;
}
