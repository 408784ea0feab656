/*
 * Maps one balance log row whose field names differ from the JSON keys: time comes from
 * created_at, title from remark, wing from money and afterWing from after_money, all kept as
 * strings.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：余额账单信息
 */
public class WingLogInfo implements Serializable {

    @SerializedName("action")
    public String action;

    @SerializedName("created_at")
    public String time;

    @SerializedName("remark")
    public String title;

    @SerializedName("money")
    public String wing;

    @SerializedName("after_money")
    public String afterWing;

}
