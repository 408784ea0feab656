/*
 * Pairs a realName string with an idCard string; both are plain public fields.
 */
package com.dorrevik.tskj.net.req;

public class RealNameRequest {
    public String realName;
    public String idCard;
}
