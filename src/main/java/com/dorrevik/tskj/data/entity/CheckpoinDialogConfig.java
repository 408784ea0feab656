/*
 * Gson-mapped level dialog ad settings: an isPolling flag plus one float per named ad slot. Each
 * field name matches its JSON key exactly, including the spelling pangolint.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关卡配置广告
 */
public class CheckpoinDialogConfig implements Serializable {

    @SerializedName("isPolling")
    public boolean isPolling;

    @SerializedName("pangolintBanner")
    public float pangolintBanner;

    @SerializedName("tencentBanner")
    public float tencentBanner;

    @SerializedName("pangolintInfo")
    public float pangolintInfo;

    @SerializedName("pangolintChaPing")
    public float pangolintChaPing;

    @SerializedName("tencentChaPing")
    public float tencentChaPing;

    @SerializedName("tuiAChaPing")
    public float tuiAChaPing;

}
