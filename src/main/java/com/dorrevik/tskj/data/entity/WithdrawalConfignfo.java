/*
 * One selectable withdrawal option; there are no annotations, so JSON keys must match the field
 * names.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

public class WithdrawalConfignfo implements Serializable  {
    //配置ID
    public String id;
    //提现多少钱
    public String money;
    // 需要多少金币提现
    public int gold;
    //是否选中
    public boolean isSelect = false;
}
