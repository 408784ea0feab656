/*
 * Holds one IdiomInfo, which SerializedName binds to the idiomInfo JSON key.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.IdiomInfo;

import java.io.Serializable;

public class IdiomInfoResp implements Serializable {

    @SerializedName("idiomInfo")
    public IdiomInfo idiomInfo;
}
