/*
 * Gson-mapped result status with a success flag, a numeric code and a failure message, each bound
 * by @SerializedName.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XiaoRespData implements Serializable {
    @SerializedName("success")
    public boolean success;
    @SerializedName("code")
    public int code;
    @SerializedName("failMsg")
    public String failMsg;
}
