package com.dorrevik.tskj.net.req;

/**
 * 成语
 */
public class IdiomRequest {
    /**
     * 当前关卡编号
     */
    public int checkpointId;
    /**
     * 需更新的关卡编号
     */
    public int checkpoint;
}
