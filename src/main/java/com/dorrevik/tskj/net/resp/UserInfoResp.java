/*
 * Wraps a single UserInfo in the field info.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.UserInfo;

import java.io.Serializable;

public class UserInfoResp implements Serializable {
    public UserInfo info;
}
