/*
 * Acts as a generic envelope with an int code, a message and a typed data payload; isSuccess
 * counts only code 0 as success, so any other code is a failure.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

/**
 * 基础响应
 */
public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
