/*
 * Carries a decoded server reply; only status code 200 counts as success.
 */
package com.dorrevik.tskj.net;

import java.io.Serializable;

public class BaseResponseXY<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public T rows;

    public boolean isSuccess() {
        return code == 200;
    }
}
