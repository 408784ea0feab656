package com.dorrevik.tskj.net.req;

/**
 * vivo白名单请求
 */
public class VivoWhiteDataRequest {
    /**
     * "appType":"0或者1",
     * 说明：
     * 0：游戏
     * 1：非游戏
     */
    public int appType;
    /**
     * "adType":"0或者1",
     * 说明：
     * 0：常规
     * 1：标识是提现任务
     */
    public int adType;
    /**
     * appType and adType default to 0, which their comments define as game and regular.
     */
    public String appPackage;
}
