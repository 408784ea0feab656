/*
 * Wraps a response whose list key holds MessageInfo items.
 */
package com.dorrevik.tskj.data.entity.bao;

import java.io.Serializable;
import java.util.List;

public class MessageListInfoResp implements Serializable {
    public List<MessageInfo> list;
}
