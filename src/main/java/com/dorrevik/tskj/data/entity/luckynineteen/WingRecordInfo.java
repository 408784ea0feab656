/*
 * Maps one balance record entry with all six values kept as strings. status comes from the key
 * verify_status, and wing and money are read from two separate keys.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：余额账单信息
 */
public class WingRecordInfo implements Serializable {

    @SerializedName("time")
    public String time;

    @SerializedName("title")
    public String title;

    @SerializedName("wing")
    public String wing;

    @SerializedName("money")
    public String money;

    @SerializedName("verify_status")
    public String status;

    @SerializedName("remark")
    public String remark;

}
