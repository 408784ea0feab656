/*
 * Serves as a Serializable holder for a list of WithdrawalReportInfo entries, which is null until
 * set.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.WithdrawalReportInfo;

import java.io.Serializable;
import java.util.List;

public class WithdrawalLettersInfoResp implements Serializable {
    public List<WithdrawalReportInfo> list;
}
