/*
 * Holds package, page and source strings with a list of VivoActiveDataDetail entries; dataList
 * starts out null.
 */
package com.dorrevik.tskj.net.req;

import java.util.List;

/**
 * vivo发送数据
 */
public class VivoActiveDataRequest {
    public String pkgName;
    public List<VivoActiveDataDetail> dataList;
    public String pageUrl;
    public String srcId;
    public String srcType;
}
