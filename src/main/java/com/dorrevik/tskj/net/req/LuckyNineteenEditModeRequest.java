/*
 * Has the same modeName, numbers and totalWing fields as LuckyNineteenSaveModeRequest and adds a
 * long modeId; numbers starts as an empty ArrayList rather than null, so callers can add entries
 * to it directly.
 */
package com.dorrevik.tskj.net.req;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenBettingNumberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改投注模式
 */
public class LuckyNineteenEditModeRequest {
    public long modeId;
    public List<LuckyNineteenBettingNumberInfo> numbers = new ArrayList<>();
    public String modeName;
    public int totalWing;
}
