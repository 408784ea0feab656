/*
 * Gson-mapped app configuration holding one ad settings entry per channel in checkpointADConfig.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配置信息
 */
public class AppConfig implements Serializable {

    @SerializedName("checkpointADConfig")
    public List<CheckpointADConfig> checkpointADConfig;

}
