package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenAutoAddModeInfo;

import java.util.List;

/**
 * description: 自动参与信息
 */
public class LuckyNineteenAutoParticipateResp {

    /**
     * startModeId : 1
     * startModeName :积分模式
     * startPeriod : 2
     * stopLesThanWing : 12
     * stopGreaterThanWing : 50
     * stopPeriodNumber : 3
     * autoModes : [{"id":29,"modeId":2,"modeName":"升级模式"},{"id":30,"modeId":3,"modeName":"连续模式"}]
     */
    //开始模式id
    @SerializedName("startModeId")
    public long startModeId;
    //开始模式名称
    @SerializedName("startModeName")
    public String startModeName;
    //开始期投
    @SerializedName("startPeriod")
    public long startPeriod;
    //小于多少翅膀停止
    @SerializedName("stopLesThanWing")
    public int stopLesThanWing;
    //大于多少翅膀停止
    @SerializedName("stopGreaterThanWing")
    public int stopGreaterThanWing;
    //连续盈利或者亏损多少期停止
    @SerializedName("stopPeriodNumber")
    public int stopPeriodNumber;
    //自动参与模式
    @SerializedName("autoModes")
    public List<LuckyNineteenAutoAddModeInfo> autoModes;

}
