/*
 * Two-level game listing: status fields and a timestamp on top, then CommonData groups that each
 * pair an ondate string with BaoGame entries. All BaoGame values, money fields included, are
 * Strings.
 */
package com.dorrevik.tskj.net.resp.bao;

import java.util.List;

public class ResponseBaoGame {

    public int status;
    public String msg;
    public int ptype;
    public String info;


    public long current_timestamp;
    public List<CommonData> list;

    public static class CommonData {

        public String ondate;
        public List<BaoGame> data;

    }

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
