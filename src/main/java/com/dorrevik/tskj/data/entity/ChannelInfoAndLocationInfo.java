/*
 * Pairs a channel's settings with the user's IP-derived location result.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 用户位置信息以及渠道配置
 */
public class ChannelInfoAndLocationInfo implements Serializable {

    public ChannelInfo channel;

    public IPLocation ipLocation;

}
