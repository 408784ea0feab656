/*
 * Describes one coin task as Gson reads it from JSON: how many times it must be done and how many
 * are done, reward amounts, interval limits, and a record id once the reward is claimed. The
 * category field also lets one list hold header rows beside real tasks.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskItem implements Serializable {
    @SerializedName("taskSettingId")
    public Long taskSettingId;
    @SerializedName("adId")
    public String adId;
    @SerializedName("adImg")
    public String adImg;
    @SerializedName("adPath")
    public String adPath;
    @SerializedName("des")
    public String des;
    @SerializedName("title")
    public String title;
    @SerializedName("updatedAt")
    public String updatedAt;
    @SerializedName("type")
    public Integer type;   //1 每日任务  2 新手任务

    @SerializedName("times")
    public Integer times;  //任务要做多少次
    @SerializedName("curTimes")
    public Integer curTimes;  //当前完成了多少

    @SerializedName("category")
    public Integer category = 1;  //1正常任务。  -1每日任务标题

    @SerializedName("taskRecordId")
    public Long taskRecordId;   //如果领取了，就有值

    @SerializedName("prizeMoney")
    public float prizeMoney;

    @SerializedName("settingPrizeMoney")
    public float settingPrizeMoney = 0;  //后台设置的奖励
    @SerializedName("settingExtraPrizeMoney")
    public float settingExtraPrizeMoney = 0;  //后台设置的额外奖励

    @SerializedName("taskPrizeIntervalTime")
    public Long taskPrizeIntervalTime;   //领取奖励的间隔时间限制（一次性任务、每日任务）
    @SerializedName("taskNumberIntervalTime")
    public Long taskNumberIntervalTime;   //完成次数的间隔时间限制（每日任务）


    @SerializedName("status")
    public Integer status;
}
