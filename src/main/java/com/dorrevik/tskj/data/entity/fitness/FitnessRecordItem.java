/*
 * Holds one fitness record read by Gson, linking a user id and a course id to a time, calories and
 * a count. It also carries the course's title and thumbnail image, and keeps the creation time as
 * a raw string.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FitnessRecordItem implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("courseId")
    public Long courseId;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("time")
    public Long time;
    @SerializedName("calories")
    public Double calories;
    @SerializedName("fitnessNumber")
    public Long fitnessNumber;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("thumbnailImg")
    public String thumbnailImg;
    @SerializedName("title")
    public String title;

}
