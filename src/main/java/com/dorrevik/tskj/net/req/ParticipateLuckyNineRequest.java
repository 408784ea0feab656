/*
 * Combines a long id with lists of betting numbers and rebates, plus a long type and a long
 * rebateId; both lists start as empty ArrayLists rather than null, so they can be filled with
 * add() straight away.
 */
package com.dorrevik.tskj.net.req;

import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenBettingNumberInfo;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenRebateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与请求
 */
public class ParticipateLuckyNineRequest {
    //投注序号
    public long id;
    //押注序号
    public List<LuckyNineteenBettingNumberInfo> numbers = new ArrayList<>();
    public List<LuckyNineteenRebateInfo> rebates = new ArrayList<>();
    //1:即开 2免费
    public long type;

    public long rebateId;
}
