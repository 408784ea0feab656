/*
 * Holds only page and pagesize ints, which default to zero when not set.
 */
package com.dorrevik.tskj.net.req;

/**
 * 我的模式请求
 */
public class LuckyNineteenModeListRequest {
    public int page;
    public int pagesize;
}
