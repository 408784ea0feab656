/*
 * Has one string field, empty, which stays null unless it is assigned.
 */
package com.dorrevik.tskj.net.req;

/**
 * 通用空请求
 */
public class CommonRequest {
    public String empty;
}
