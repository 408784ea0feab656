package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class RedPacketAwardResp implements Serializable {
    /**
     * Amounts and codes arrive as Strings; parse them before any arithmetic, and compare type and
     * step as text.
     */
    public String percent;//气泡成功率
    public String totalWing;//总翅膀
    public String totalMoney;//总金币
    public String gold;//红包当前金额
    public String wing;//红包当前翅膀
    public int level;//红包当前级别
    public double levelPercent;//红包当前级成功率
    public String type;//1、视频点赞，2、点击气泡，3、回答问题
    public String step;//1、随机包，2、现金红包
    public String curMoney;//当前现金金额
}
