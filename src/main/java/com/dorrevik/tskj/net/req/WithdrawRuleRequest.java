/*
 * Carries one platforms string, which is null until assigned.
 */
package com.dorrevik.tskj.net.req;

/**
 * 提现规则请求
 */
public class WithdrawRuleRequest {
    public String platforms;
}
