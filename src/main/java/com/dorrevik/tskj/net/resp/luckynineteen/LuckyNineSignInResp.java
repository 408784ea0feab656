/*
 * Sign-in result bound by @SerializedName: an int wing count, a rebate number string and a boxed
 * Long id that is null when unset.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyNineSignInResp implements Serializable {
    //签到获得翅膀
    @SerializedName("wing")
    public int wing;
    //签到获得翅膀的返水单号
    @SerializedName("rebateNumber")
    public String rebateNumber;
    @SerializedName("id")
    public Long id;
}
