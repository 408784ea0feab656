/*
 * Holds the content provider's authority string and base URI, plus SQLite strftime expressions
 * that group rows by month, day or hour.
 */
package com.elravex.pedo.common;

import android.net.Uri;

public class DBConstants {

    public static final String AUTHORITY = "com.elravex.pedo.provider.PedoProvider";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final int DEFAULT_ROW_ID = -1;


    /**
     * create_date is divided by 1000 to turn milliseconds into unixepoch seconds. The 'localtime'
     * modifier makes the groups follow the device's calendar.
     */
    public static final String GROUP_BY_MONTH = "strftime(\"%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    public static final String GROUP_BY_DAY = "strftime(\"%d-%m-%Y\",([create_date]/1000),'unixepoch','localtime')";
    public static final String GROUP_BY_HOUR = "strftime(\"%d-%m-%Y %H\",([create_date]/1000),'unixepoch','localtime')";

}
