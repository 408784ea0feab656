/*
 * Serves as a Serializable holder for a list of WithdrawalRecordInfo entries, which is null until
 * set.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.WithdrawalRecordInfo;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordInfoResp implements Serializable {
    public List<WithdrawalRecordInfo> list;
}
