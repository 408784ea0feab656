/*
 * Provides conversion and formatting helpers for calorie estimates, durations, timestamps and step
 * counts. Every method is static and keeps no state between calls.
 */
package com.fentelor.pedometer.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MapUtils {
    /**
     * 全局格式化
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.000000");

    /**
     * 卡路里
     *
     * @param bodyWeight 公斤
     * @param distanceCal 公里
     * @return 千卡
     */
    public static double calculationCalorie(double distanceCal, double bodyWeight) {
        // US symbols keep the decimal separator a dot, which Double.parseDouble below needs. Under
        // a comma locale it would throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));     //构造方法的字符格式这里如果小数不足2位,会以0补足.
        // For example, 2 km at 60 kg gives 2*60*1.036 = 124.32, and the text round-trip rounds the
        // result to two decimals.
        String p = decimalFormat.format(distanceCal * bodyWeight * 1.036);
        return Double.parseDouble(p);
    }

    /**
     *  格式化字符串 将秒数  转为 00:00:00 的格式
     *
     * @param second
     * @return
     */
    public static String formatseconds(long second) {
        String strHour;
        String strMin;
        String strSecond;

        // For example, 3725 becomes hour 1 ("01"), 125 left gives minute 2 ("02"), and 5 seconds
        // ("05"), so the result is "01:02:05". 125 alone gives "02:05". Hours above 99 print in
        // full.
        long hour = second / 3600;//转换小时
        strHour = hour > 9 ? hour + "" : "0" + hour;
        second = second % 3600;//剩余秒数
        long min = second / 60;//转换分钟
        strMin = min > 9 ? min + "" : "0" + min;
        second = second % 60;//剩余秒,上面已经去掉小时跟分钟占用的时间
        strSecond = second > 9 ? second + "" : "0" + second;//剩余秒
        if ("00".equals(strHour)) {
            return strMin + ":" + strSecond;
        } else {
            return strHour + ":" + strMin + ":" + strSecond;
        }
    }

    /**
     * Same split as formatseconds, with unit words instead of colons, so 3725 gives "01小时02分05秒".
     */
    public static String formatsecondsStr(long second) {
        String strHour;
        String strMin;
        String strSecond;

        long hour = second / 3600;//转换小时
        strHour = hour > 9 ? hour + "" : "0" + hour;
        second = second % 3600;//剩余秒数
        long min = second / 60;//转换分钟
        strMin = min > 9 ? min + "" : "0" + min;
        second = second % 60;//剩余秒,上面已经去掉小时跟分钟占用的时间
        strSecond = second > 9 ? second + "" : "0" + second;//剩余秒
        if ("00".equals(strHour)) {
            return strMin + "分" + strSecond + "秒";
        } else {
            return strHour + "小时" + strMin + "分" + strSecond + "秒";
        }
    }
    /**
     * 时间戳换格式
     * @param time
     * @return
     */
    public static String getStringDateShort(long time) {
        Date currentTime = new Date(time);
        // Uses the device's default time zone and locale with a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);

        return dateString;
    }

    /**
     * 米转步数
     */
    public static int distanceToStep(float distance) {
        // The input is multiplied by 1000 and divided by a 0.6 stride, then truncated by the cast,
        // so 3 gives 5000.
        int step = (int) (distance * 1000 / 0.6);
        return step;
    }
}
