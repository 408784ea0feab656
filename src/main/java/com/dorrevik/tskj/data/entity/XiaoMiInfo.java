package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * Field names are the keys as written. The names mix camelCase (adName, androidId, expId) with
 * snake_case, so keep each one exactly as it is.
 */
public class XiaoMiInfo implements Serializable
{
    public String callback;// string	广告请求参数 callback
    public String click_time;// string	广告请求参数 click_time
    public String ip;// string	广告请求参数 ip
    /**
     * The is_* flags hold 1 or 0 and default to 0.
     */
    public int is_register;// int	是否有注册事件 1:有 0:无
    public int is_withdraw_one;// int	是否有提现一次事件 1:有 0:无
    public int is_next_day;// int	是否有次留事件 1:有 0:无
    public int is_active;// int	是否有激活事件 1:有 0:无
    public String campaign_id;// string	广告请求参数 campaign_id（广告计划ID）
    public String campaign_name;//	string	广告计划名称
    public String customer_id;// string	广告请求参数 customer_id（广告主ID）
    public String unique_id;// string	设备唯一标示 MD5(imei+"-"+android_id)
    public String adid;// string	广告请求参数 adid（广告计划ID）
    public String adName;// string	广告请求参数 blank
    public String imei;// string	广告请求参数 imei
    public String androidId;// string	广告请求参数 android_id
    public String oaid;// string	广告请求参数 oaid
    public String expId;// string	广告请求参数 exp_id
    public String app_id;// string	广告请求参数 app_id
}
