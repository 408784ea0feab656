/*
 * Holds three long counters: look time, normal video count and ad count.
 */
package com.dorrevik.tskj.net.req;

/**
 * 上传视频信息请求
 */
public class UploadVideoInfoRequest {
    public long lookTime;
    public long normalVideoNumber;
    public long adNumber;
}
