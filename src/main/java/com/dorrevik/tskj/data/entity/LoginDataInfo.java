/*
 * Login result holding the session token together with the user's info.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 登录信息
 */
public class LoginDataInfo implements Serializable {

    public String token;

    public UserInfo info;

}
