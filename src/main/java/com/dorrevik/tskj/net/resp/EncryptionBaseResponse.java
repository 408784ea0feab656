/*
 * Matches BaseResponse in shape, but its data field is an EncryptionResponse that holds data,
 * aesKey and sign strings, and isSuccess checks only for code 0. EncryptionResponse is a
 * non-static inner class, so each instance belongs to an enclosing EncryptionBaseResponse.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

/**
 * 加密响应
 */
public class EncryptionBaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public EncryptionResponse data;
    public boolean isSuccess() {
        return code == 0;
    }
    public class EncryptionResponse<T> {
        public String data;
        public String aesKey;
        public String sign;
    }
}
