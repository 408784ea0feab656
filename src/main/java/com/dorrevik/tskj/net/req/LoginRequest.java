/*
 * Carries a single code string, with no phone field, unlike CommonLoginRequest.
 */
package com.dorrevik.tskj.net.req;

/**
 * 登陆请求
 */
public class LoginRequest {
    public String code;
}
