/*
 * Holds a single public string field t, with no annotations and no behaviour.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class WithdrawalResp implements Serializable {
    public String t;
}
