/*
 * Holds a list of WingRecordInfo records, the same element type as ExchangeMoneyRecordInfoResp.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.dorrevik.tskj.data.entity.luckynineteen.WingRecordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description 兑换翅膀记录
 */
public class ExchangeWingRecordInfoResp implements Serializable {
    public List<WingRecordInfo> list;
}
