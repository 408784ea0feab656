/*
 * Holds a list of MakeVideoInfo entries; unlike most of the responses here, this class is not
 * Serializable.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.MakeVideoInfo;

import java.util.List;

public class VideoWelfareInfoResp {
    public List<MakeVideoInfo> list;
}
