/*
 * Carries phone, password and code strings as plain public fields.
 */
package com.dorrevik.tskj.net.req;

/**
 * 登陆请求
 */
public class TestRequest {
    public String phone;
    public String password;
    public String code;
}
