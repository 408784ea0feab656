/*
 * Gson-mapped ad settings for one channel; it combines the level dialog settings with the
 * motivational video settings, and entries sit in AppConfig's list.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关卡配置
 */
public class CheckpointADConfig implements Serializable {

    @SerializedName("channel")
    public String channel;

    @SerializedName("checkpointDialog")
    public CheckpoinDialogConfig checkpointDialog;

    @SerializedName("motivationalVideo")
    public MotivationalVideoConfig motivationalVideo;
}
