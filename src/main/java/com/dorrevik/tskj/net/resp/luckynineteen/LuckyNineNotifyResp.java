/*
 * Pushed result as plain fields: isPrize and isNotify are ints, and prizeWing is a boxed Long that
 * is null when unset.
 */
package com.dorrevik.tskj.net.resp.luckynineteen;

import java.io.Serializable;

/**
 * description: socket推送自动参与结果
 */
public class LuckyNineNotifyResp implements Serializable {
    //是否开奖
    public int isPrize;
    public Long prizeWing;
    //是否通知
    public int isNotify;
    //期投
    public String period;
    //通知参与期投
    public String particateId;
}
