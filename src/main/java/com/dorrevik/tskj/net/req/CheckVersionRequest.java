package com.dorrevik.tskj.net.req;

/**
 * 检查版本请求
 */
public class CheckVersionRequest {
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 渠道标识
     */
    public String channelMark;
    /**
    * 包名
    */
    public String packageName;
}
