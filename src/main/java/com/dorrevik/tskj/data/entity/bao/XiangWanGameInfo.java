package com.dorrevik.tskj.data.entity.bao;

import java.io.Serializable;

/**
 * Amounts and times are boxed and null when absent. starttime is a String, while stoptime and
 * endtime are Long.
 */
public class XiangWanGameInfo implements Serializable {
    public Long adid;
    //总奖金(新用户和老用户一样)
    public Double totalmoney;
    //软件名称
    public String adname;
    //介绍
    public String intro;
    //软文描述 infourl
    public String infourl;
    //次日奖金 nextmoney
    public Double nextmoney;
    //软件icon图标  imgurl
    public String imgurl;
    //推广包名，如果包名为空表示需要传url  pagename
    public String pagename;
    //平均用时 开始统计时间 starttime
    public String starttime;
    //平均用时 结束统计时间 stoptime
    public Long stoptime;
    //平均用时 统计截至时间 endtime
    public Long endtime;
}
