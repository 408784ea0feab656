/*
 * Holds a searched city: city, city1, the province (JSON key "province", field provinces),
 * country, location and summary weather. The strings default to empty or "0" and keep those values
 * when their keys are absent.
 */
package com.dorrevik.tskj.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：天气城市信息
 */
public class WeatherSearchCityInfo implements Serializable {

    @SerializedName("city")
    public String city = "";


    /**
     * city1 is read from its own key, separate from city, and has its own empty default.
     */
    @SerializedName("city1")
    public String city1 = "";

    @SerializedName("province")
    public String provinces = "";

    @SerializedName("country")
    public String country = "";

    @SerializedName("location")
    public String location = "";

    @SerializedName("maxTemp")
    public String maxTemp = "0";

    @SerializedName("minTemp")
    public String minTemp = "0";

    @SerializedName("weather")
    public String weather = "0";

    @SerializedName("weatherIcon")
    public String weatherIcon = "0";

    /**
     * Transient, so neither Gson nor Java serialization keeps it, and it is false after parsing.
     */
    public transient boolean isShowCur;

}
