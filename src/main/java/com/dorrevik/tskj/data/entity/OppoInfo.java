package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * Oppo 渠道匹配
 */

public class OppoInfo implements Serializable {

    //事件信息
    //1，注册
    public int is_register;
    //2，次日
    public int is_next_day;
    //3，活跃
    public int is_active;

    //4，一次提现
    public int is_withdraw_one;


    //匹配用参数

    //产品包名
    public String req_id;

    //广告id
    public String ad_id;

    //当前用户的快应用设备id
    public String unique_id;


    /**
     * Device identifiers kept beside the matching parameters above.
     */
    public String imei;

    public String oaid;

}
