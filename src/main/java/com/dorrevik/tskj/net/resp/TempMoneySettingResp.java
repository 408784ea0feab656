/*
 * Holds one float money value, which is zero by default.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class TempMoneySettingResp implements Serializable {
    public float money;
}
