/*
 * Holds one day's forecast entirely as strings: the date and a display date, max and min
 * temperature, humidity, day and night weather with icons, wind direction and scale, and air
 * quality index, level and category.
 */
package com.dorrevik.tskj.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FutureWeatherInfo implements Serializable {
    @SerializedName("date")
    public String date;

    @SerializedName("dateStr")
    public String dateStr;

    /**
     * The temperatures are strings, so comparing or sorting them needs parsing first, and a
     * missing key leaves them null.
     */
    @SerializedName("maxTemp")
    public String maxTemp;

    @SerializedName("minTemp")
    public String minTemp;

    @SerializedName("humidity")
    public String humidity;

    @SerializedName("dayWeather")
    public String dayWeather;

    @SerializedName("nightWeather")
    public String nightWeather;

    @SerializedName("dayWeatherIcon")
    public String dayWeatherIcon;

    @SerializedName("nightWeatherIcon")
    public String nightWeatherIcon;

    @SerializedName("dayWindDir")
    public String dayWindDir;

    @SerializedName("nightWindDir")
    public String nightWindDir;

    @SerializedName("dayWindScale")
    public String dayWindScale;

    @SerializedName("nightWindScale")
    public String nightWindScale;

    @SerializedName("airAqi")
    public String airAqi;

    @SerializedName("airLevel")
    public String airLevel;

    @SerializedName("airCategory")
    public String airCategory;

    /**
     * Not annotated, so Gson maps it under "isShowDetail"; it starts as false.
     */
    public boolean isShowDetail;
}
