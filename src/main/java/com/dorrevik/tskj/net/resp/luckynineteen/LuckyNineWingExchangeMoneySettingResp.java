/*
 * Exchange setting bound by @SerializedName: description text, an on/off status int, current and
 * target counts, a lastTime string and a seconds interval.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyNineWingExchangeMoneySettingResp implements Serializable {

    @SerializedName("des")
    public String des;
    @SerializedName("status")
    public int status;//1为开启，0为关闭
    @SerializedName("curNumber")
    public int curNumber;
    @SerializedName("lastTime")
    public String lastTime;
    @SerializedName("targetNumber")
    public int targetNumber;
    //脉冲时间
    @SerializedName("seconds")
    public int seconds;//秒
}
