/*
 * Holds an invitation summary: whether an inviter exists and the inviter's name, cumulative and
 * today's amounts as floats, the friend count and the code. SerializedName binds each field to the
 * JSON key of the same name.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationInfoResp implements Serializable {

    /**
     * cumulativeMoney : 红包总金额
     * friendNumber : 好友数量
     * code : 邀请码
     */
    @SerializedName("isHasInviter")
    public boolean isHasInviter;
    @SerializedName("inviterName")
    public String inviterName;
    @SerializedName("cumulativeMoney")
    public float cumulativeMoney;
    @SerializedName("todayMoney")
    public float todayMoney;
    @SerializedName("friendNumber")
    public int friendNumber;
    @SerializedName("code")
    public String code;
}
