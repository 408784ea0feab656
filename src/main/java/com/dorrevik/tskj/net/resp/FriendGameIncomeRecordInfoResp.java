/*
 * Serves as a Serializable wrapper around a list of FriendGameIncomeRecordInfo records; the list
 * is null when never assigned.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.FriendGameIncomeRecordInfo;

import java.io.Serializable;
import java.util.List;

public class FriendGameIncomeRecordInfoResp implements Serializable {
    public List<FriendGameIncomeRecordInfo> list;
}
