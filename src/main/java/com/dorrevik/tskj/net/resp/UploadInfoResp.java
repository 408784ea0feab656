/*
 * Pairs a token string with a domain string.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

/**
 * 上传信息响应
 */
public class UploadInfoResp implements Serializable {
    public String token;
    public String domain;
}
