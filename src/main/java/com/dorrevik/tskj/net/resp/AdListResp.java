/*
 * Wraps a list of CustomerAdInfo entries; the list stays null if it is never set.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.CustomerAdInfo;

import java.util.List;

public class AdListResp {
    public List<CustomerAdInfo> list;
}
