/*
 * Describes one action of a course as Gson reads it. Each remote path for the animation, the video
 * and the two audios sits beside a local-path field that starts empty.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FitnessActionItem implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("courseId")
    public Long courseId;
    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("img")
    public String img;
    @SerializedName("gifJsonPath")
    public String gifJsonPath;

    /**
     * This field has no annotation, so Gson uses the field name itself as the key. The empty
     * default remains when the JSON lacks that key.
     */
    public String gifJsonLocalPath = "";

    @SerializedName("vedioPath")
    public String vedioPath;

    public String vedioLocalPath = "";

    @SerializedName("time")
    public Integer time;


    @SerializedName("audioDesPath")
    public String audioDesPath;

    public String audioDesLocalPath = "";

    @SerializedName("audioPath")
    public String audioPath;

    public String audioLocalPath = "";

    @SerializedName("calories")
    public Double calories;


}
