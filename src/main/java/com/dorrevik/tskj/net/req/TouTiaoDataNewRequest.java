/*
 * Nests the event data in three levels: event_type, timestamp and event_weight sit at the top,
 * next to a context object that holds separate ad and device objects. Each nested class is static,
 * so an instance can be created without an enclosing instance.
 */
package com.dorrevik.tskj.net.req;

/**
 * 激活请求2
 */
public class TouTiaoDataNewRequest {

    public String event_type;
    public long timestamp;
    public TouTiaoDataNewRequestContex context;
    public float event_weight;

    public static class TouTiaoDataNewRequestContex {
        public TouTiaoDataNewRequestContexAd ad;
        public TouTiaoDataNewRequestContexDevice device;

        public static class TouTiaoDataNewRequestContexAd {
            public String callback;
            public int match_type;
        }

        public static class TouTiaoDataNewRequestContexDevice {
            public String idfa;
            public String imei;
            public String oaid;
        }
    }
}
