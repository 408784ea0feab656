/*
 * Holds a result with an int type, a url string and a boxed Long jumpId, each bound to its JSON
 * key; jumpId stays null when its key is absent.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JvBaoResultResp  implements Serializable {
    /**
     * 1:打开聚宝的地址 2：调用微信支付
     */
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "url")
    public String url;
    //订单编号
    @SerializedName(value = "jumpId")
    public Long jumpId;
}
