package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description: 今日参与信息
 */
public class LuckyNineTodayParticipateInfoResp implements Serializable {
    //赔率
    @SerializedName("odds")
    public float odds;
    //盈亏
    @SerializedName("profitOrLoss")
    public int profitOrLoss;
    //今日参与期数
    @SerializedName("todayTotalPeriod")
    public int todayTotalPeriod;
    //累计投注期数
    @SerializedName("totalPeriod")
    public int totalPeriod;
}
