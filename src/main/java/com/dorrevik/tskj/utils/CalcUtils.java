/*
 * Static helpers with no shared state. The two registration checks both go through parseTime and
 * differ only in the window they test: same calendar day, or under 48 hours since.
 */
package com.dorrevik.tskj.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Money formatting, random draws and the registration-age checks. createTime is the server's
 * "yyyy-MM-dd HH:mm:ss" string; one that cannot be parsed counts as neither new nor recent.
 */
public class CalcUtils {

    /**
     * 新用户注册后48小时内可填写邀请码
     */
    private static final long INVITATION_HOURS = 48;

    /**
     * Returns an int from 1 to n inclusive, assuming n >= 1.
     */
    public static int getRandom(int n) {
        // Random.nextInt throws IllegalArgumentException for n of 0 or below. For n = 6, nextInt
        // gives 0..5 and the +1 shifts that to 1..6.
        return new Random().nextInt(n) + 1;
    }

    /**
     * Returns an int from 1 to max inclusive, so a draw compared with "<= rate" passes rate times
     * in max: a rate of 0 never passes and a rate of max always does.
     */
    public static int getRandomByMax(int max) {
        return new Random().nextInt(max) + 1;
    }

    //保留两位小数，例如 1.5f 显示 "1.50"
    public static String getTwoPointMoney(float money) {
        // A new DecimalFormat uses the default locale's decimal separator, so the output is not
        // always a dot.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    //不保留小数，例如 2.5f 显示 "2"，3.5f 显示 "4"
    public static String getZeroPointMoney(float money) {
        // DecimalFormat rounds HALF_EVEN by default, which is why 2.5 becomes "2" and 3.5 becomes
        // "4".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(money);
    }

    /**
     * 是否今天注册的新用户
     */
    public static boolean isNewRegister(String createTime) {
        Date date = parseTime(createTime);
        if (date == null) {
            return false;
        }
        Calendar create = Calendar.getInstance();
        create.setTime(date);
        Calendar today = Calendar.getInstance();
        // Compares year and day-of-year in the device's time zone, so this means the local
        // calendar day, not the last 24 hours. Registering at 23:50 makes the user no longer new
        // at 00:10.
        return create.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && create.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否显示填写邀请码：注册后48小时内
     */
    public static boolean isShowInvitation(String createTime) {
        Date date = parseTime(createTime);
        if (date == null) {
            return false;
        }
        long passed = System.currentTimeMillis() - date.getTime();
        // 48 * 60 * 60 * 1000 = 172,800,000 ms, computed as a long because INVITATION_HOURS is
        // long. A createTime in the future makes passed negative and returns false.
        return passed >= 0 && passed < INVITATION_HOURS * 60 * 60 * 1000;
    }

    /**
     * Null or empty input returns null before any parsing, and the callers treat null as false.
     */
    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads.
        // Parsing uses the device's default time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // DateFormat.parse(String) reads from the start of the string, so trailing text after
            // the seconds does not stop the parse.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
