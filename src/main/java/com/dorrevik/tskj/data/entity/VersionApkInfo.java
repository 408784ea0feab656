/*
 * Describes an available APK version, with version string, download URL, content text and an
 * isMandatory flag that is false unless the JSON sets it.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionApkInfo implements Serializable {
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "downloadUrl")
    public String downloadUrl;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "isMandatory")
    public boolean isMandatory;
}
