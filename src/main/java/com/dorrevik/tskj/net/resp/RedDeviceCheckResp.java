/*
 * Holds one boolean, isRed, which is false unless it is set.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class RedDeviceCheckResp implements Serializable {
    //标记是否为红包设备
    public boolean isRed;
}
