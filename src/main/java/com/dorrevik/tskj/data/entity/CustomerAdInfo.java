/*
 * Gson-mapped custom ad entry with position, id, name, link path, image and jump type. The
 * constructor sets every field, so entries can be built in code as well as read from JSON.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自定义广告
 */
public class CustomerAdInfo implements Serializable {

    /**
     * Boxed Long, so the id can be null when the JSON has none.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("adPosition")
    public String adPosition; // 广告位

    @SerializedName("adId")
    public String adId; // 广告Id

    @SerializedName("adName")
    public String adName;

    @SerializedName("adPath")
    public String adPath;

    @SerializedName("adImg")
    public String adImg;

    /**
     * Per the field note, 0 opens adPath as a web page and 1 as a mini program; an int left unset
     * reads 0, the web case.
     */
    @SerializedName("adType")
    public int adType; //二跳方式，默认web，0:web,1:微信小程序

    public CustomerAdInfo(Long id, String adPosition, String adId, String adName, String adPath, String adImg, int adType) {
        this.id = id;
        this.adPosition = adPosition;
        this.adId = adId;
        this.adName = adName;
        this.adPath = adPath;
        this.adImg = adImg;
        this.adType = adType;
    }

}
