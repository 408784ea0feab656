/*
 * Pairs a float money amount with a task_version string.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class RedPacketResp implements Serializable {
    public float money;
    public String task_version;
}
