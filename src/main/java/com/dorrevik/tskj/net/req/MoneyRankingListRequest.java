/*
 * Holds a page index and a page size for the ranking list, both ints.
 */
package com.dorrevik.tskj.net.req;

/**
 * 余额排行榜
 */
public class MoneyRankingListRequest {
    public int page;
    public int pagesize;
}
