/*
 * Carries one boolean, isSignIn, bound to the JSON key of the same name.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyNineTodaySignInStatusResp implements Serializable {
    //签到状态
    @SerializedName("isSignIn")
    public boolean isSignIn;
}
