/*
 * Serves as a Serializable holder for a list of IncomeRecordInfo entries, which is null until set.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.IncomeRecordInfo;

import java.io.Serializable;
import java.util.List;

public class IncomeRecordInfoResp implements Serializable {
    public List<IncomeRecordInfo> list;
}
