/*
 * Field initializers set the starting values: a 30-second cycle, todayMaxTimes of 3600 and zero
 * for every counter. The keys lookTime, normalVideoNumber and adNumber are read into
 * todayLookTime, todayNormalNumber and todayAdNumber. lastLookTime and isSyn carry no
 * SerializedName.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

public class VideoInfoResp {
    @SerializedName("todayCycleSeconds")
    public Long todayCycleSeconds = 30L;
    @SerializedName("todayMaxTimes")
    public Integer todayMaxTimes = 3600;
    @SerializedName("lookTime")
    public Long todayLookTime = 0L;
    @SerializedName("normalVideoNumber")
    public Long todayNormalNumber = 0L;
    @SerializedName("adNumber")
    public Long todayAdNumber = 0L;
    @SerializedName("todayWing")
    public Long todayWing = 0L;
    @SerializedName("prizeWing")
    public Long prizeWing = 0L;
    //最后一次上次视频信息的时间，本地使用
    public long lastLookTime = 0;
    //是否已同步
    public boolean isSyn = false;
}
