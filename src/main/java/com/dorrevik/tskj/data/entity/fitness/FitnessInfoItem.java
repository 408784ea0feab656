/*
 * Holds a user's fitness totals read by Gson: overall time, calories and session count, plus the
 * longest single time.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FitnessInfoItem implements Serializable {
    @SerializedName("userId")
    public Long userId;
    @SerializedName("totalFitnessTime")
    public Long totalFitnessTime;
    @SerializedName("totalFitnessCalories")
    public Double totalFitnessCalories;
    @SerializedName("totalFitnessNumber")
    public Long totalFitnessNumber;
    @SerializedName("singleMaxFitnessTime")
    public Long singleMaxFitnessTime;
}
