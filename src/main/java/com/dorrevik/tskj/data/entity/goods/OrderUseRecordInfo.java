/*
 * Holds one use record of an order. Gson reads it from the keys add_time, msg and state into the
 * fields createTime, remark and status.
 */
package com.dorrevik.tskj.data.entity.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderUseRecordInfo implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("account")
    public String account;
    @SerializedName("add_time")
    public String createTime;
    @SerializedName("msg")
    public String remark;
    @SerializedName("state")
    public int status;


    /**
     * Sets all five fields in declaration order.
     */
    public OrderUseRecordInfo(long id, String account, String createTime, String remark, int status) {
        this.id = id;
        this.account = account;
        this.createTime = createTime;
        this.remark = remark;
        this.status = status;
    }

}
