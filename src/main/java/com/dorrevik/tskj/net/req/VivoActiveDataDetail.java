/*
 * Describes one data entry made of string fields plus a boxed Long cvTime, which stays null if
 * unset.
 */
package com.dorrevik.tskj.net.req;

/**
 * vivo发送数据详细
 */
public class VivoActiveDataDetail {
    public String requestId;
    public String cvType;
    public Long cvTime;
    public String cvParam;
    public String userId;
    public String userIdType;
    public String dlrSrc;
    public String creativeId;
    public String cvCustom;
}
