/*
 * Gson-mapped invitation record; JSON key title fills name, and status, money and datetime are
 * kept as strings.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 邀请记录
 */
public class InvitationRecordInfo implements Serializable {

    @SerializedName("title")
    public String name;

    @SerializedName("status")
    public String status;

    @SerializedName("money")
    public String money;

    @SerializedName("datetime")
    public String datetime;


}
