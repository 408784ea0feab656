/*
 * Gson target for the weather API's IP-location reply, where code and msg report the outcome and
 * the nested Result holds province, city and coordinates.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 天气接口的IP定位结果：code 200 且 msg 为 "success" 时 result 有效
 */
public class TianQiIPLocation implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public Result result;

    public static class Result implements Serializable {
        @SerializedName("province")
        public String province;

        @SerializedName("city")
        public String city;

        /**
         * Coordinates arrive as strings and must be parsed before any numeric use.
         */
        @SerializedName("longitude")
        public String longitude;

        @SerializedName("latitude")
        public String latitude;
    }
}
