/*
 * Turns a Date into a relative Chinese label with one static method. The label depends on the time
 * elapsed until the current clock: under a minute, under an hour, under a day, or otherwise a date
 * whose pattern depends on whether the year is the current one.
 */
package com.dorrevik.tskj.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示：刚刚、几分钟前、几小时前，更早的显示日期
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static String format(Date date) {
        // date must not be null; it is dereferenced here.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            // A date in the future (clock skew) is clamped to zero, so it shows as "刚刚".
            diff = 0;
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates: 119 seconds gives 1 and shows "1分钟前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        Calendar calendar = Calendar.getInstance();
        // Reads the current year before setTime overwrites the calendar with the given date.
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format =
                new SimpleDateFormat(calendar.get(Calendar.YEAR) == thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd");
        return format.format(date);
    }
}
