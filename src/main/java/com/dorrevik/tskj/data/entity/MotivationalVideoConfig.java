/*
 * Gson-mapped motivational video settings: an isPolling flag and one float for each of three named
 * ad sources.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 激励视频配置
 */

public class MotivationalVideoConfig implements Serializable {

    @SerializedName("isPolling")
    public boolean isPolling;

    @SerializedName("tencent")
    public float tencent;

    @SerializedName("youLiangBao")
    public float youLiangBao;

    @SerializedName("pangolin")
    public float pangolin;


}
