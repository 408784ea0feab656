/*
 * Flat game listing with the same top-level status fields and timestamp as ResponseBaoGame, but
 * BaoGame entries sit directly in list with no date grouping; its BaoGame is a separate nested
 * class.
 */
package com.dorrevik.tskj.net.resp.bao;

import java.util.List;

public class ResponseIndexBaoGame {


    public int status;
    public String msg;
    public int ptype;
    public String info;


    public long current_timestamp;
    public List<BaoGame> list;

    public static class BaoGame {

        public String adid;
        public String adname;
        public String adnamecut;
        public String imgurl;
        public String magnitude;
        public String intro;
        public String adlink;
        public String showmoney;
        public String unit;
        public String longMoney;

    }
}
