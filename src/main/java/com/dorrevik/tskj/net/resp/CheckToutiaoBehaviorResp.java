/*
 * Holds a boolean flag plus a boxed Long count, which stays null when it is absent.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class CheckToutiaoBehaviorResp implements Serializable {
    public boolean isGetGamePlay;//标记是否能获得玩游戏
    public Long getGamePlayCount;//已经获取的玩游戏的人数
}
