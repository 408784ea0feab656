/*
 * Holds update prompt data, namely text, download link and a mandatory flag; the flag stays false
 * when the JSON omits isMandatoryUpdate.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "downLoadUrl")
    public String downLoadUrl;
    @SerializedName(value = "isMandatoryUpdate")
    public boolean isMandatoryUpdate;
}
