package com.dorrevik.tskj.net.resp.luckynineteen;

import com.google.gson.annotations.SerializedName;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenBettingNumberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 模式信息
 */
public class LuckyNineModeResp {

    /**
     * id : 3
     * modeName : 升级模式
     * totalWing : 20
     * numbers : [{"id":24,"modelId":3,"number":"1","wing":0}]
     */
    @SerializedName("id")
    public Long id;
    //模式名
    @SerializedName("modeName")
    public String modeName;

    //总翅膀
    @SerializedName("totalWing")
    public int totalWing;
    //投注编号
    @SerializedName("numbers")
    public List<LuckyNineteenBettingNumberInfo> numbers = new ArrayList<>();

}
