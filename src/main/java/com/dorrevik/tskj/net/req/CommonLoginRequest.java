/*
 * Adds an app name and a channel mark to the same phone and code pair that BindingPhoneRequest
 * carries.
 */
package com.dorrevik.tskj.net.req;

/**
 * 通用登陆请求
 */
public class CommonLoginRequest {
    public String phone;
    public String code;
    public String appName;//应用名称
    public String channelNumber;//渠道标识
}
