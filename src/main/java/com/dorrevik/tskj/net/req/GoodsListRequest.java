/*
 * Holds paging fields plus an int type filter, and all three default to zero.
 */
package com.dorrevik.tskj.net.req;

public class GoodsListRequest {
    public int page;
    public int pagesize;
    public int type;
}
