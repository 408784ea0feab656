/*
 * Holds a list of LuckyNineteenPeriodInfo entries in a serializable holder.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodInfo;

import java.io.Serializable;
import java.util.List;

public class LuckyNinePeriodResp implements Serializable {
    public List<LuckyNineteenPeriodInfo> list;
}
