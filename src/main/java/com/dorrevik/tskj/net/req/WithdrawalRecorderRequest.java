/*
 * Holds page and pagesize ints, the same shape as the other paging requests.
 */
package com.dorrevik.tskj.net.req;

public class WithdrawalRecorderRequest {
    public int page;
    public int pagesize;
}
