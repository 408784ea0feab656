/*
 * Game listing with status and msg, then data wrapping items. Item numbers are boxed Long or
 * Double, so an unset one is null, not zero; starttime is a String, while endtime and stoptime are
 * Long.
 */
package com.dorrevik.tskj.net.resp.bao;

import java.util.List;

public class ResponseXiangWanGame {

    public int status;
    public String msg;
    public XiangWanData data;

    public static class XiangWanData {
        public List<XiangWanGameItem> items;
    }

    public static class XiangWanGameItem {

        public Long adid;
        public String adname;
        public String intro;
        public String imgurl;
        public String starttime;
        public Double totalmoney;
        public Double nextmoney;
        public Long endtime;
        public String pagename;
        public Long stoptime;
        public String infourl;

    }


}
