/*
 * Holds paging fields plus an int status, and any unset field defaults to zero.
 */
package com.dorrevik.tskj.net.req;

public class GoodsOrderListRequest {
    public int page;
    public int pagesize;
    public int status;
}
