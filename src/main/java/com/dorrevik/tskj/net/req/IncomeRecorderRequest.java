/*
 * Holds only page and pagesize ints, the same shape as CommonPageRequest.
 */
package com.dorrevik.tskj.net.req;

public class IncomeRecorderRequest {
    public int page;
    public int pagesize;
}
