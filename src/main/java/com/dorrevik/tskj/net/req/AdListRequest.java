/*
 * Pairs a package name with an ad position string for an ad-list query.
 */
package com.dorrevik.tskj.net.req;

public class AdListRequest {
    public String packageName;
    public String adPosition;

}
