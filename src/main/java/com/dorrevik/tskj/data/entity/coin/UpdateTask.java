/*
 * Carries a task setting id and an action type, which Gson serializes under the annotated keys.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateTask implements Serializable {

    @SerializedName("taskSettingId")
    public Long taskSettingId;

    @SerializedName("type")
    public Integer type; //1完成次数， 2领取奖励
}
