package com.dorrevik.tskj.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherLiveInfo implements Serializable {
    @SerializedName("date")
    public String date;

    @SerializedName("text")
    public String text;

    @SerializedName("type")
    public String type;

    @SerializedName("category")
    public String category;

    @SerializedName("level")
    public String level;

    @SerializedName("name")
    public String name;
}
