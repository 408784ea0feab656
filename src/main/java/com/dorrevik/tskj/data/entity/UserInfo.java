/*
 * Holds a user's account profile as read by Gson: several float money balances, WeChat and Alipay
 * binding details, identity fields, and counters such as checkpoint, level and lottery counts. The
 * class has only the implicit no-argument constructor, so Gson runs the field initializers and
 * keys missing from the JSON keep those defaults.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName(value = "userid")
    public String userid;
    @SerializedName(value = "money")
    public float money;
    @SerializedName(value = "videoMoney")
    public float videoMoney;
    @SerializedName(value = "tempMoney")
    public float tempMoney;
    @SerializedName(value = "gameMoney")
    public float gameMoney;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "totalmoney")
    public float totalmoney;
    /**
     * JSON key wx_headimgurl maps to wxHeadimg and wx_name maps to wxnickname; the nickname and
     * avatar fields below read different keys.
     */
    @SerializedName(value = "wx_headimgurl")
    public String wxHeadimg;
    @SerializedName(value = "wx_name")
    public String wxnickname;
    @SerializedName(value = "isBangWechat")
    public boolean isBangWechat;
    @SerializedName(value = "hasWithdrawal")
    public boolean hasWithdrawal;
    @SerializedName(value = "canWithdrawalMoney")
    public float canWithdrawalMoney;
    /**
     * This is a boxed Long that starts at 0, but an explicit JSON null sets it to null, so check
     * for null before unboxing.
     */
    @SerializedName(value = "wing")
    public Long wing = 0L;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "channelName")
    public String channelName;
    @SerializedName(value = "checkpoint")
    public int checkpoint = 0;
    @SerializedName(value = "lotteryNumber")
    public int lotteryNumber = 0;
    @SerializedName(value = "totalJuBaoNumber")
    public int totalJuBaoNumber = 0;
    @SerializedName(value = "level")
    public int level = 0;
    @SerializedName(value = "isAutoParticipateLuckyNineteen")
    public boolean isAutoParticipateLuckyNineteen = false;
    @SerializedName(value = "avatar")
    public String avatar;
    /**
     * Starts as an empty string rather than null, so a missing key gives an empty account.
     */
    @SerializedName(value = "zfbAccount")
    public String zfbAccount = "";
    @SerializedName(value = "realName")
    public String realName;
    @SerializedName(value = "idCard")
    public String idCard;
    /**
     * Defaults to 1, so an object built without this key counts as normal.
     */
    @SerializedName(value = "status")
    public int status = 1; //1：正常 0：禁止
    @SerializedName(value = "bindingPhone")
    public String bindingPhone;
    @SerializedName(value = "isSubscribe")
    public int isSubscribe = 0;  // 是否关注公众号
    @SerializedName(value = "isRealName")
    public boolean isRealName; //1实名认证
    /**
     * Defaults to 0, so a missing key reads as not deleted.
     */
    @SerializedName(value = "deleteStatus")
    public int deleteStatus = 0; //是否注销 1：已注销
    @SerializedName(value = "videoRedNumber")
    public int videoRedNumber; // 今天是否领取红包 1： 领取
    @SerializedName(value = "createTime")
    public String createTime; // 创建时间
    @SerializedName(value = "unionid")
    public String unionid = ""; // 微信id unionid
}
