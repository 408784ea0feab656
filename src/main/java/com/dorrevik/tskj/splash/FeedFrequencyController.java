/*
 * Rate-limits feed ads per named scene with two layers of SharedPreferences counters. One global
 * store, shared by all scenes, allows 50 shows a day. A store per scene, named
 * "feed_freq_pref_<scene>", has its own daily cap and minimum gap between shows. canShow checks
 * both layers and rolls stale days over; recordShow then increments both counts and stamps the
 * show time. The overloads without a scene use the fitness scene, except
 * getTodayShowCount(Context) and getDailyLimit, which report the global layer.
 */
package com.dorrevik.tskj.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class FeedFrequencyController {
    private static final String TAG = "FeedFreq";
    private static final String PREF = "feed_freq_pref";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";

    // 全局每日总上限（所有场景共享）
    private static final int GLOBAL_DAILY_LIMIT = 50;

    // 分场景配置
    public static final String SCENE_WALK = "walk";
    public static final String SCENE_FITNESS = "fitness";
    public static final String SCENE_MINE = "mine";
    public static final String SCENE_DIALOG = "dialog";

    /**
     * 各场景每日独立上限
     */
    private static int getSceneDailyLimit(String scene) {
        // Unknown or null scene names fall back to 12 per day, the same as fitness; equals is
        // called on the constants, so null does not throw.
        if (SCENE_WALK.equals(scene)) return 18;
        if (SCENE_FITNESS.equals(scene)) return 12;
        if (SCENE_MINE.equals(scene)) return 6;
        if (SCENE_DIALOG.equals(scene)) return 10;
        return 12;
    }

    /**
     * 各场景展示间隔（毫秒）
     */
    private static long getSceneIntervalMs(String scene) {
        if (SCENE_WALK.equals(scene)) return 90 * 1000L;
        if (SCENE_FITNESS.equals(scene)) return 120 * 1000L;
        if (SCENE_MINE.equals(scene)) return 180 * 1000L;
        // A 0 gap switches off canShow's interval check and makes getRemainingTime report 0 for
        // dialog.
        if (SCENE_DIALOG.equals(scene)) return 0L;
        return 120 * 1000L;
    }

    /**
     * 检查指定场景是否可以展示（每日上限 + 场景间隔均满足才返回 true）
     */
    public static boolean canShow(Context context, String scene) {
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);
        int dailyLimit = getSceneDailyLimit(scene);
        long intervalMs = getSceneIntervalMs(scene);

        // 1. 检查全局总上限
        SharedPreferences globalPref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        int globalDay = globalPref.getInt(KEY_DAY, -1);
        int globalCount = (globalDay == today) ? globalPref.getInt(KEY_COUNT, 0) : 0;

        // The day rollover is written even when the call later refuses, so the store is reset for
        // today either way.
        if (globalDay != today) {
            globalPref.edit().putInt(KEY_DAY, today).putInt(KEY_COUNT, 0).apply();
            globalCount = 0;
        }

        // The global cap is checked before the scene's: with 50 global shows today, a walk scene
        // at 3/18 is still refused.
        if (globalCount >= GLOBAL_DAILY_LIMIT) {
            Log.d(TAG, "[" + scene + "] global daily limit reached: " + globalCount + "/" + GLOBAL_DAILY_LIMIT);
            return false;
        }

        // 2. 检查场景独立上限
        SharedPreferences scenePref = context.getSharedPreferences(PREF + "_" + scene, Context.MODE_PRIVATE);
        int sceneDay = scenePref.getInt(KEY_DAY, -1);
        int sceneCount = (sceneDay == today) ? scenePref.getInt(KEY_COUNT, 0) : 0;
        // lastShowTime is not cleared by the day reset, so the gap still applies across midnight.
        long lastShowTime = scenePref.getLong(KEY_LAST_SHOW_TIME, 0);
        long now = System.currentTimeMillis();

        if (sceneDay != today) {
            scenePref.edit().putInt(KEY_DAY, today).putInt(KEY_COUNT, 0).apply();
            sceneCount = 0;
        }

        if (sceneCount >= dailyLimit) {
            Log.d(TAG, "[" + scene + "] scene daily limit reached: " + sceneCount + "/" + dailyLimit);
            return false;
        }

        // 3. 检查场景独立间隔
        if (intervalMs > 0 && (now - lastShowTime) < intervalMs) {
            long remain = (intervalMs - (now - lastShowTime)) / 1000;
            Log.d(TAG, "[" + scene + "] interval not reached, remaining: " + remain + "s");
            return false;
        }

        Log.d(TAG, "[" + scene + "] can show. scene: " + sceneCount + "/" + dailyLimit
                + ", global: " + globalCount + "/" + GLOBAL_DAILY_LIMIT);
        return true;
    }

    /**
     * 记录指定场景的展示（同时递增全局和场景计数）
     */
    public static void recordShow(Context context, String scene) {
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);
        long now = System.currentTimeMillis();

        // 递增全局计数
        SharedPreferences globalPref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // The count is read without checking the stored day, so this relies on canShow having
        // already reset it on a new day.
        int globalCount = globalPref.getInt(KEY_COUNT, 0);
        globalPref.edit()
                .putInt(KEY_DAY, today)
                .putInt(KEY_COUNT, globalCount + 1)
                .putLong(KEY_LAST_SHOW_TIME, now)
                .apply();

        // 递增场景计数
        SharedPreferences scenePref = context.getSharedPreferences(PREF + "_" + scene, Context.MODE_PRIVATE);
        int sceneCount = scenePref.getInt(KEY_COUNT, 0);
        scenePref.edit()
                .putInt(KEY_DAY, today)
                .putInt(KEY_COUNT, sceneCount + 1)
                .putLong(KEY_LAST_SHOW_TIME, now)
                .apply();

        // The limit logged here is the scene's, not the global one.
        Log.d(TAG, "[" + scene + "] record show. scene: " + (sceneCount + 1)
                + "/" + getSceneDailyLimit(scene)
                + ", global: " + (globalCount + 1)
                + "/" + GLOBAL_DAILY_LIMIT);
    }

    public static boolean canShow(Context context) {
        return canShow(context, SCENE_FITNESS);// 默认走健身场景
    }

    public static void recordShow(Context context) {
        recordShow(context, SCENE_FITNESS);// 默认走健身场景
    }

    public static int getTodayShowCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt(KEY_DAY, -1);
        // A stale day reads as 0 without writing anything.
        return (day == today) ? pref.getInt(KEY_COUNT, 0) : 0;
    }

    /**
     * 获取指定场景今日已展示数量
     */
    public static int getTodayShowCount(Context context, String scene) {
        SharedPreferences pref = context.getSharedPreferences(PREF + "_" + scene, Context.MODE_PRIVATE);
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt(KEY_DAY, -1);
        return (day == today) ? pref.getInt(KEY_COUNT, 0) : 0;
    }

    /**
     * 获取指定场景距离下次可展示的剩余时间（毫秒），0 表示现在可展示
     */
    public static long getRemainingTime(Context context, String scene) {
        SharedPreferences pref = context.getSharedPreferences(PREF + "_" + scene, Context.MODE_PRIVATE);
        long lastShowTime = pref.getLong(KEY_LAST_SHOW_TIME, 0);
        long now = System.currentTimeMillis();
        long intervalMs = getSceneIntervalMs(scene);
        // Example for fitness, shown 100 s ago: 120,000 − 100,000 = 20,000 ms remain.
        if (now - lastShowTime < intervalMs) {
            return intervalMs - (now - lastShowTime);
        }
        return 0;
    }

    public static long getRemainingTime(Context context) {
        return getRemainingTime(context, SCENE_FITNESS);
    }

    public static long getShowInterval() {
        return getSceneIntervalMs(SCENE_FITNESS);
    }

    /**
     * Returns the global cap of 50, not a per-scene limit.
     */
    public static int getDailyLimit() {
        return GLOBAL_DAILY_LIMIT;
    }
}
