/*
 * Holds one SongInfo, which SerializedName reads from the songInfo key.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.SongInfo;

import java.io.Serializable;

public class SongInfoResp implements Serializable {
    @SerializedName("songInfo")
    public SongInfo songInfo;
}
