package com.dorrevik.tskj.net.req;

/**
 * 提现
 */
public class WithdrawalRequest {
    public String id;
    public String account;//收款账号
    public String trueName;//真实姓名
    /**
     * type is a String, so pass "1" or "2" as text, not an int.
     */
    public String type;//1, "支付宝",2, "微信"
}
