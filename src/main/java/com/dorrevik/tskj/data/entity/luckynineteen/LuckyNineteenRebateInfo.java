/*
 * Wraps a single boxed Long id under the JSON key "id". The constructor stores it as given, so it
 * may be null.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运19返利信息
 */
public class LuckyNineteenRebateInfo implements Serializable {

    @SerializedName("id")
    public Long id;

    public LuckyNineteenRebateInfo(Long id) {
        this.id = id;
    }

}
