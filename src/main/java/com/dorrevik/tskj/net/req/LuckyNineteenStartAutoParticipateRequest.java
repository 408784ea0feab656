package com.dorrevik.tskj.net.req;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenAutoAddModeInfo;

import java.util.List;

/**
 * 开始自动投注
 */
public class LuckyNineteenStartAutoParticipateRequest {
    /**
     * 开始模式编号
     */
    public long startModeId;
    /**
     * 开始模式名称
     */
    public String startModeName;
    /**
     * 开始期号
     */
    public long startPeriod;
    /**
     * 停止期号次数
     */
    public int stopPeriodNumber;
    /**
     * 停止于指定大于翅膀数
     */
    public Long stopGreaterThanWing;
    /**
     * 停止于指定小于翅膀数
     */
    public Long stopLesThanWing;
    /**
     * 切换模式
     */
    public List<LuckyNineteenAutoAddModeInfo> autoModes;
}
