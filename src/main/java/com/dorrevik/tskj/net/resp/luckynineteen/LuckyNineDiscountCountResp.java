/*
 * Carries one int count, read from the JSON key count.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyNineDiscountCountResp implements Serializable {
    //优惠卡张数
    @SerializedName("count")
    public int count;
}
