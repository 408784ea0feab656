/*
 * Carries one list of BaoRakingUserInfo entries; the list is null until assigned.
 */
package com.dorrevik.tskj.net.resp.bao;

import com.dorrevik.tskj.data.entity.bao.BaoRakingUserInfo;

import java.io.Serializable;
import java.util.List;

public class BaoRankingListInfoResp implements Serializable {
    public List<BaoRakingUserInfo> list;
}
