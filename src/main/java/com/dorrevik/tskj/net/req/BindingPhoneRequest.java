/*
 * Pairs a phone string with a code string; both are plain public fields that stay null until
 * assigned.
 */
package com.dorrevik.tskj.net.req;

/**
 * 绑定手机请求
 */
public class BindingPhoneRequest {
    public String phone;
    public String code;
}
