/*
 * Holds paging ints plus an extra int type, and all three are zero by default.
 */
package com.dorrevik.tskj.net.req;

public class RebateListRequest {
    public int pagesize;
    public int page;
    public int type;
}
