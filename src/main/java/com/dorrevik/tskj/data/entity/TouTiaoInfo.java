package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

public class TouTiaoInfo implements Serializable
{
    public String request_id;//	string	广告请求参数 request_id
    public String callback_url;//	string	广告请求参数 callback
    public String ts;//	string	广告请求参数 ts
    public String imei;//	string	广告请求参数 imei
    public String idfa;//	string	广告请求参数 idfa
    public String oaid;//	string	广告请求参数 oaid;
    public String ip;//	string	广告请求参数 ip
    public String ua;//	string	广告请求参数 ua
    public String geo;//	string	广告请求参数 geo
    public String os;//	string	广告请求参数 os
    /**
     * The is_* flags are ints holding 1 or 0, not booleans; they stay 0 when left unset.
     */
    public int is_register;//	int	是否有注册事件 1:有 0:无
    public int is_withdraw_one;//	int	是否有提现一次事件 1:有 0:无
    public int is_next_day;//	int	是否有次留事件 1:有 0:无
    public int is_active;//	int	是否有激活事件 1:有 0:无
    public String advertiser_id;// string	广告请求参数 advertiser_id（广告主ID）
    public String campaign_id;//	string	广告请求参数 campaign_id（广告计划ID）
    public String model;//	string	广告请求参数 model（设备型号）
    public String mac;//	string	广告请求参数 mac（MAC地址）
    public String idfa_md;// string	广告请求参数 idfa_md
    public String oaid_md;// string	广告请求参数 oaid_md
    public String mac_one;//	string	广告请求参数 mac_one
    public String callback_param;// string	广告请求参数 callback_param
    public String convert_id;//	string	广告请求参数 convert_id
    public String csite;// string	广告请求参数 csite
    public String caid;//  string	广告请求参数 caid
    public String cid;//	string	广告请求参数 cid
    public String aid;// string	广告请求参数 aid（广告计划ID）
    public String sl;// string	广告请求参数 sl
    public String ctype;// string	广告请求参数 ctype
    public String unique_id;//	string	设备唯一标示 MD5(imei+"-"+android_id)
    public String androidid;//	string	android Id
    public String union_site;//	string	adn广告来源
    public String cid_name;//	string	创意名称
    public String campaign_name;//	string	广告计划名称
    public String aid_name;//	string	广告组名称
}
