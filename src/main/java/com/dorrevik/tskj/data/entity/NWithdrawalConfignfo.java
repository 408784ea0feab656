/*
 * Withdrawal option with counters, limits and display flags. Its natural order compares money
 * numerically, so sorting a list of options puts the smallest amount first. isSelect is local
 * selection state that starts false.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 提现配置信息
 */
public class NWithdrawalConfignfo implements Serializable, Comparable<NWithdrawalConfignfo> {

    public int id;

    public int withdraw_cate;

    public int count;//剩余提现比例信息

    public int gameContinueCount;//游戏连续提现次数

    public int gameTotalCount;//游戏累计提现次数

    public int searchContinueCount;//搜索连续提现次数

    public int searchTotalCount;//搜索累计提现次数

    public int jubaoContinueCount;//巨宝连续提现次数

    public int jubaoTotalCount;//巨宝累计提现次数

    public int todayWithdrawCount;//今日提现的数量

    public int totalWithdrawCount;//累计提现的数量

    public String money;//提现金额

    public String desc;

    public int platform; //平台

    public int withdraw_time; //提示用户的配置

    public int withdraw_time_cate;//提示时间段类型

    public int is_show; //当前倍率是否展示,0否1是

    //是否需要验证
    public int is_need_verify;

    //是否需要判断提现的比例
    public int withdraw_type;

    public int withdraw_count;

    public boolean isSelect = false;

    /**
     * Parses both money strings as floats and returns the sign of the difference. For example,
     * "1.5" against "0.5" gives 1, and "2" against "2.0" gives 0. A null money throws
     * NullPointerException, and a non-numeric one throws NumberFormatException.
     */
    @Override
    public int compareTo(NWithdrawalConfignfo nWithdrawalConfignfo) {
        //得到提现的金额后转成Float类型来比较.
        if (Float.parseFloat(money) - Float.parseFloat(nWithdrawalConfignfo.money) > 0) {
            return 1;
        } else if (Float.parseFloat(money) - Float.parseFloat(nWithdrawalConfignfo.money) < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
