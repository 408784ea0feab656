/*
 * Holds a page index and a page size as plain ints, and both default to zero when not set.
 */
package com.dorrevik.tskj.net.req;

/**
 * 通用分页请求
 */
public class CommonPageRequest {
    public int page;
    public int pagesize;
}
