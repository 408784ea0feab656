/*
 * SerializedName pins the JSON keys isNeedUpdate and apkInfo, so renaming the Java fields does not
 * change the keys that are read.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.VersionApkInfo;

import java.io.Serializable;

/**
 * 检查版本信息响应
 */
public class CheckVersionInfoResp implements Serializable {
    @SerializedName("isNeedUpdate")
    public boolean isNeedUpdate;
    @SerializedName("apkInfo")
    public VersionApkInfo apkInfo;

}
