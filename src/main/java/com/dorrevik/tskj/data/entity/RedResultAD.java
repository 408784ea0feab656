/*
 * Pairs a link url with an int image resource id for an ad.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 红包中间广告
 */
public class RedResultAD implements Serializable {
    public String url;
    public int imgResource;

    public RedResultAD(String url, int imgResource) {
        this.url = url;
        this.imgResource = imgResource;
    }
}
