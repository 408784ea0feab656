/*
 * Holds a flat set of device, ad and event fields; timestamp is a boxed Long that stays null if
 * never set, while the int and long fields default to zero.
 */
package com.dorrevik.tskj.net.req;

public class OppoActiveDataRequest {
    public String pkg;
    public String imei;
    public String mac;
    public Long timestamp;
    public String ouId;
    public long adId;
    public long payAmount;
    public String requestId;
    public int channel;
    public int type;
    public int customType;
    public int ascribeType;
    public int dataType;
    public int appType;
    public String clientIp;

}
