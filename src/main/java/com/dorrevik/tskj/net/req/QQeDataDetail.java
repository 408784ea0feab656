/*
 * Describes one action entry: a type string, a time string and a nested QQeDataDetailUser.
 */
package com.dorrevik.tskj.net.req;

public class QQeDataDetail {

    public String action_type;
    public String action_time;
    public QQeDataDetailUser user_id;
}
