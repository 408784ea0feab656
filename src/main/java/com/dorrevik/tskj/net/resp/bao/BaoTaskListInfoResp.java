/*
 * Wraps a list of BaoTaskInfo items in a serializable holder.
 */
package com.dorrevik.tskj.net.resp.bao;

import com.dorrevik.tskj.data.entity.bao.BaoTaskInfo;

import java.io.Serializable;
import java.util.List;

public class BaoTaskListInfoResp implements Serializable {
    public List<BaoTaskInfo> list;
}
