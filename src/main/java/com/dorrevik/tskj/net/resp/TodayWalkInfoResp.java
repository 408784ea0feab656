/*
 * Holds daily walk data: a step count, a per-step rate, new red packet amounts and a boolean for
 * each isGet state; newWingRed is a boxed Long that can be null.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class TodayWalkInfoResp implements Serializable {
    public int walk;//今日步数
    public Long newWingRed;//新的拉新红包
    public float walkWingRate;//每步的翅膀
    public boolean isGetTodayWalkRed;
    public boolean isGetNewWingRed;
    public float newMoneyRed;//领取新现金红包
    public boolean isGetNewMoneyRed;

}
