/*
 * Holds startup values: an aesKey, a timestamp and an expiresIn as boxed Longs that stay null when
 * their keys are missing, an accessRefreshKey and a ChannelInfo. SerializedName binds each field
 * to the JSON key of the same name, and toString prints every field.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.ChannelInfo;

import java.io.Serializable;

/**
 * 初始化信息
 */
public class InitResp implements Serializable {
    /**
     * Fixing the version at 1L keeps instances serialized under this value readable while the
     * value stays the same.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("aesKey")
    public String aesKey;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("expiresIn")
    public Long expiresIn;
    @SerializedName("accessRefreshKey")
    public String accessRefreshKey;
    @SerializedName("channelInfo")
    public ChannelInfo channelInfo;

    @Override
    public String toString() {
        return "InitResp{" +
                "aesKey='" + aesKey + '\'' +
                ", timestamp=" + timestamp +
                ", expiresIn=" + expiresIn +
                ", accessRefreshKey='" + accessRefreshKey + '\'' +
                ", channelInfo=" + channelInfo +
                '}';
    }
}
