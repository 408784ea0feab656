/*
 * Carries a task_version string and an int step, and step defaults to zero.
 */
package com.dorrevik.tskj.net.req;

/**
 * 红包请求
 */
public class RedPacketRequest {
    public String task_version;
    public int step;
}
