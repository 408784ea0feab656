/*
 * Holds a single int bound to the number key, the same shape as TodayCanJubaoNumberResp.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayVideoRedMaxNumberGradeResp implements Serializable {
    @SerializedName("number")
    public int number;
}
