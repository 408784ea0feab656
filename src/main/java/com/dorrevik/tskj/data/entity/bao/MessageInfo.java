package com.dorrevik.tskj.data.entity.bao;

import java.io.Serializable;

/**
 * 消息通知（notice/detail、notice/lists 的数据项）。No screen of the app reads a field of it yet,
 * so it declares none.
 */
public class MessageInfo implements Serializable {
}
