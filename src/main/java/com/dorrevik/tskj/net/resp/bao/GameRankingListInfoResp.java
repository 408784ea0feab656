/*
 * Wraps a list of GameRakingUserInfo entries in a serializable holder with no other state.
 */
package com.dorrevik.tskj.net.resp.bao;

import com.dorrevik.tskj.data.entity.bao.GameRakingUserInfo;

import java.io.Serializable;
import java.util.List;

public class GameRankingListInfoResp implements  Serializable{
    public List<GameRakingUserInfo> list;
}
