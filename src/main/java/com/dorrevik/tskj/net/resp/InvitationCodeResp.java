/*
 * Binds status, money and code to the matching keys through SerializedName; money is a double,
 * unlike the float amounts in the other responses.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationCodeResp implements Serializable {
    @SerializedName(value = "status")
    public int status;
    @SerializedName(value = "money")
    public double money;
    @SerializedName(value = "code")
    public String code;
}
