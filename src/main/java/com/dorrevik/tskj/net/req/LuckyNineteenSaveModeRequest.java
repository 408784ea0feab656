package com.dorrevik.tskj.net.req;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenBettingNumberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存模式请求
 */
public class LuckyNineteenSaveModeRequest {
    /**
     * 模式名称
     */
    public String modeName;
    /**
     * 投注号码
     */
    public List<LuckyNineteenBettingNumberInfo> numbers = new ArrayList<>();
    /**
     * 单期投注翅膀
     */
    public int totalWing;
}
