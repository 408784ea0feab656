/*
 * Holds two string fields, hash_imei and hash_oaid, and is nested as user_id in QQeDataDetail.
 */
package com.dorrevik.tskj.net.req;

public class QQeDataDetailUser {

    public String hash_imei;
    public String hash_oaid;
}
