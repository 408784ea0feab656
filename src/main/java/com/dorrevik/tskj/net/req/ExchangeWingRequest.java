/*
 * Carries one int amount, money, so it cannot hold fractional amounts.
 */
package com.dorrevik.tskj.net.req;

/**
 * 兑换翅膀请求
 */
public class ExchangeWingRequest {
    public int money;
}
