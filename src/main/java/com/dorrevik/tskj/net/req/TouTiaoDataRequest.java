/*
 * Holds flat event fields; conv_time is a boxed Long that stays null when unset, and match_type is
 * a string here.
 */
package com.dorrevik.tskj.net.req;

/**
 * 头条激活请求
 */
public class TouTiaoDataRequest {
    public String os;
    public String event_type;
    public String source;
    public String caid1;
    public Long conv_time;
    public String callback;
    public String match_type;
    public String imei;
    public String oaid;
}
