/*
 * Holds paging ints plus a word string for the search.
 */
package com.dorrevik.tskj.net.req;

public class SearchGoodsListRequest {
    public int page;
    public int pagesize;
    public String word;
}
