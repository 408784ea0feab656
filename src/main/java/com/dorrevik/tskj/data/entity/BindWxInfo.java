/*
 * Plain holder for a bound account's display name and unionid.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 绑定的微信信息
 */
public class BindWxInfo implements Serializable {


    public String wx_name;

    public String unionid;

}
