/*
 * Plain serializable channel settings: a channel name, an isCanGame flag, several int rates, and a
 * version string with a status flag for each platform. toString lists every field by hand, so a
 * field added later must also be added there to show up in logs.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 渠道信息
 */
public class ChannelInfo implements Serializable {

    //渠道名称
    public String channel;

    //是否可游戏(能看到游戏广告)
    public boolean isCanGame;

    /**
     * Paired with android_status; the ios_ and miniapp_ fields follow the same version and status
     * pattern.
     */
    public String android_version;

    //OPPO回调
    public int oppo_rate;

    //穿山甲回调金额
    public int csj_callback_rate;

    //拉新回调
    public int register_ecpm;

    //联系用户激活回调
    public int actice_callback_rate;

    public boolean android_status;

    public String ios_version;

    public boolean ios_status;

    public String miniapp_version;

    public boolean miniapp_status;

    /**
     * Prints strings in single quotes and numbers and booleans bare, for example channel='a',
     * isCanGame=true, oppo_rate=0.
     */
    @Override
    public String toString() {
        return "ChannelInfo{" +
                "channel='" + channel + '\'' +
                ", isCanGame=" + isCanGame +
                ", android_version='" + android_version + '\'' +
                ", oppo_rate=" + oppo_rate +
                ", csj_callback_rate=" + csj_callback_rate +
                ", register_ecpm=" + register_ecpm +
                ", actice_callback_rate=" + actice_callback_rate +
                ", android_status=" + android_status +
                ", ios_version='" + ios_version + '\'' +
                ", ios_status=" + ios_status +
                ", miniapp_version='" + miniapp_version + '\'' +
                ", miniapp_status=" + miniapp_status +
                '}';
    }
}
