/*
 * Holds one withdrawal record as strings. Gson maps orderid, name, money, status and remark by the
 * same names and datetime onto time; money and status are not parsed as numbers.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalRecordInfo implements Serializable {
    @SerializedName(value = "orderid")
    public String orderid;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "money")
    public String money;
    @SerializedName(value = "datetime")
    public String time;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "remark")
    public String remark;
}
