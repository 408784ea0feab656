/*
 * Holds one float money value, which SerializedName binds to the money key.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalFirstGradeResp implements Serializable {
    @SerializedName("money")
    public float money;
}
