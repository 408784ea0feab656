/*
 * Holds a list of LuckyNineteenExchangeMoneyInfo entries in a serializable holder.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenExchangeMoneyInfo;

import java.io.Serializable;
import java.util.List;

public class LuckyNineteenExchangeMoneySettingResp implements Serializable {
    public List<LuckyNineteenExchangeMoneyInfo> list;
}
