/*
 * Serves as a Serializable wrapper around a list of AssetsRecordRecordInfo entries; the list is
 * null until assigned.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.AssetsRecordRecordInfo;

import java.io.Serializable;
import java.util.List;

public class AssetsRecordInfoResp implements Serializable {
    public List<AssetsRecordRecordInfo> list;
}
