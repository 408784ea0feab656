/*
 * Wraps a single progress number. It is a primitive int, so a missing key reads 0.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FitnessCourseProgress implements Serializable {
    @SerializedName("progress")
    public int progress;
}
