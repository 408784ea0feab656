/*
 * Wraps a single string, data, which makes up the whole payload.
 */
package com.dorrevik.tskj.net.req;

/**
 * 加密请求
 */
public class EncryptionBaseRequest {
    public String data;
}
