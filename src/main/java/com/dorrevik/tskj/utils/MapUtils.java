/*
 * Formats fitness values: a calorie estimate rounded to two decimals, elapsed seconds as clock or
 * Chinese unit text, millisecond timestamps as date strings, and kilometres converted to steps.
 * All methods are static and independent of each other.
 */
package com.dorrevik.tskj.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MapUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat(
            "0.000000");
    public static double calculationCalorie(double stride, double distance) {

        double r = stride * distance * 1.036;
        // Formatting with Locale.US guarantees a '.' decimal separator so parseDouble can read the
        // result back; e.g. stride 60 and distance 2 give 60 * 2 * 1.036 = 124.32.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String myr = decimalFormat.format(r);

        return Double.parseDouble(myr);
    }

    /**
     * 传入时间戳（秒）
     * @param time  秒
     * @return 结果示例：01：00：59
     */
    public static String formatseconds(long time) {
        long hour = time / 3600;
        String sh = (hour > 9) ? (hour + "") : ("0" + hour);
        long minute = (time % 3600) / 60;
        String sm = (minute > 9) ? (minute + "") : ("0" + minute);
        long second = time % 60;
        String ss = (second > 9) ? (second + "") : ("0" + second);
        // The hour part is dropped when it is zero, so 125 gives "02:05" and 3659 gives
        // "01:00:59"; hours above 99 print in full, as in "100:00:00" for 360000.
        return "00".equals(sh)?sm + ":" + ss:sh + ":" + sm + ":" + ss;
    }

    /**
     *
     * @param time  时间戳 秒
     * @return  示例 01小时00分59秒
     */
    public static String formatsecondsStr(long time) {

        long hour = time / 3600;
        String sh = (hour > 9) ? (hour + "") : ("0" + hour);
        long minute = (time % 3600) / 60;
        String sm = (minute > 9) ? (minute + "") : ("0" + minute);
        long second = time % 60;
        String ss = (second > 9) ? (second + "") : ("0" + second);
        return "00".equals(sh)?sm + "分" + ss + "秒":sh + "小时" + sm + "分" + ss + "秒";
    }

    /**
     * 传入时间戳（毫秒）
     */
    public static String getStringDateShort(long mis) {
        Date date = new Date(mis);
        // No locale or time zone is passed, so the device defaults decide how the date is
        // rendered.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 距离转为步数（按步长 0.6 米计算）
     * @param mDistance 距离 （千米）
     * @return
     */
    public static int distanceToStep(float mDistance){
        // 1.5 km becomes 1500 / 0.6 = 2500 steps; the cast truncates any fraction instead of
        // rounding.
        return (int)(mDistance*1000/0.6);
    }
}
