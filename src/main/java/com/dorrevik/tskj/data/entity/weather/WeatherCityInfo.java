/*
 * Holds a city's summary weather, with each field read from the key of the same name. city and
 * location default to empty strings, and the temperature, weather and icon fields default to "0";
 * absent keys keep these defaults.
 */
package com.dorrevik.tskj.data.entity.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：天气城市信息
 */
public class WeatherCityInfo implements Serializable {

    @SerializedName("city")
    public String city = "";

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
     * Unlike in WeatherSearchCityInfo, this flag is not transient, so it is read and written under
     * "isShowCur".
     */
    @SerializedName("isShowCur")
    public boolean isShowCur;

}
