/*
 * Gson-mapped result of an IP-to-location lookup: a numeric status with info and infocode texts,
 * then province, city, adcode and rectangle strings. Each field except rectangle-style naming
 * matches its JSON key one to one.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 根据IP地址获取用户的位置信息(返回值：省，市，区域代码)
 */
public class IPLocation implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("info")
    public String info;

    @SerializedName("infocode")
    public String infocode;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("adcode")
    public String adcode;

    @SerializedName("rectangle")
    public String rectangle;


    /**
     * Lists every field for logging; strings are quoted and status is printed bare.
     */
    @Override
    public String toString() {
        return "IPLocation{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", infocode='" + infocode + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", adcode='" + adcode + '\'' +
                ", rectangle='" + rectangle + '\'' +
                '}';
    }
}
