/*
 * Picks an ad placement code id for each scene. getCodeId chooses between a "high" and a "normal"
 * id: it uses the high one when the user is within three days of the first recorded launch or the
 * device has more than 6 GiB of total memory. getFallbackCodeId gives a secondary id for splash
 * and insert only. The first-install timestamp is written lazily to the "ad_config" preferences by
 * the first call that needs it. Both isNewUser and isWithinFirstInstall24Hours measure from that
 * stored moment.
 */
package com.dorrevik.tskj.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AdStrategyManager {

    private static final String TAG = "AdStrategy";

    private static final String PREF_NAME = "ad_config";
    private static final String KEY_FIRST_INSTALL_TIME = "first_install_time";
    /**
     * 24 hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long FIRST_INSTALL_FALLBACK_WINDOW_MS = 24L * 60 * 60 * 1000;

    private static final String ID_SPLASH_NORMAL = "103603372";
    private static final String ID_SPLASH_HIGH = "103786066";
    private static final String ID_INSERT_NORMAL = "103605610";
    private static final String ID_INSERT_HIGH = "103786718";
    private static final String ID_FEED_NORMAL = "103912250";
    private static final String ID_FEED_HIGH = "103912518";
    private static final String ID_SPLASH_GDT = "1278817426742658";
    private static final String ID_INSERT_GDT = "9218316416549787";

    public enum AdScene {
        SPLASH,
        INSERT,
        FEED
    }

    /**
     * Because || short-circuits, isHighEndDevice is only queried when the user is not new. A null
     * scene throws NullPointerException at the switch.
     */
    public static String getCodeId(Context context, AdScene scene) {
        // 新用户或高端机使用高价值广告位
        boolean isHighValue = isNewUser(context) || isHighEndDevice(context);

        // This empty value is returned only if the scene matches none of the cases;
        // AdSwitchStrategy blocks on an empty primary id.
        String result = "";
        switch (scene) {
            case SPLASH:
                result = isHighValue ? ID_SPLASH_HIGH : ID_SPLASH_NORMAL;
                break;
            case INSERT:
                result = isHighValue ? ID_INSERT_HIGH : ID_INSERT_NORMAL;
                break;
            case FEED:
                result = isHighValue ? ID_FEED_HIGH : ID_FEED_NORMAL;
                break;
        }

        Log.d(TAG, "请求场景: " + scene.name()
                + " | 用户属性: " + (isHighValue ? "高价值(新用户/高端机)" : "普通")
                + " | 最终ID: " + result);

        return result;
    }

    /**
     * FEED has no fallback id, so callers get an empty string; AdSwitchStrategy passes it through
     * unchanged in an allowed Decision.
     */
    public static String getFallbackCodeId(AdScene scene) {
        switch (scene) {
            case SPLASH:
                return ID_SPLASH_GDT;
            case INSERT:
                return ID_INSERT_GDT;
            case FEED:
            default:
                return "";
        }
    }

    private static boolean isNewUser(Context context) {
        // Integer division truncates the elapsed time to whole days, so a user counts as new for
        // under 72 hours. At 71.9 hours the quotient is 2 and passes; at 72 hours it is 3 and
        // fails.
        return (System.currentTimeMillis() - ensureFirstInstallTime(context))
                / (24L * 60 * 60 * 1000) < 3;
    }

    public static boolean isWithinFirstInstall24Hours(Context context) {
        long firstInstallTime = ensureFirstInstallTime(context);
        return System.currentTimeMillis() - firstInstallTime < FIRST_INSTALL_FALLBACK_WINDOW_MS;
    }

    /**
     * A stored 0 means "not yet recorded". The first call stores the current time with apply(),
     * which updates the in-memory preferences at once, so the next read sees the same value.
     */
    private static long ensureFirstInstallTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long installTime = sp.getLong(KEY_FIRST_INSTALL_TIME, 0L);
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            sp.edit().putLong(KEY_FIRST_INSTALL_TIME, installTime).apply();
        }
        return installTime;
    }

    /**
     * Returns false when the ActivityManager is null or any exception is thrown.
     */
    private static boolean isHighEndDevice(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(info);
                // 大于6G内存。
                return info.totalMem > 1024L * 1024 * 1024 * 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
