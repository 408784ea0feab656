/*
 * Holds one game listing as ten String fields with no annotations, so JSON keys must match the
 * field names exactly.
 */
package com.dorrevik.tskj.data.entity.bao;

import java.io.Serializable;

public class BaoGameInfo implements Serializable {
    public String adname;
    public String adid;
    public String intro;
    public String imgurl;
    public String showmoney;
    public String adlink;
    public String longMoney;
    public String unit;
    public String adnamecut;
    public String magnitude;
}
