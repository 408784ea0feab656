/*
 * Rate-limits interstitial ads with one SharedPreferences store holding the day-of-year, today's
 * count and the last show time. It allows 8 shows a day, at least 3 minutes apart. canShow applies
 * both rules, canShowForTabSwitch adds a 40% random pass, and canShowForColdStart skips the gap
 * but allows one cold-start show per process. recordShow and markColdStartShown update the state
 * after a show. skipNextRecord arms one-shot static flags that make the next call of each return
 * without changing anything.
 */
package com.dorrevik.tskj.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class InterstitialFrequencyController {
    private static final String TAG = "InterstitialFreq";
    private static final String PREF = "interstitial_freq_pref";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";
    private static final String KEY_COLD_START_SHOWN = "cold_start_shown";
    private static final int DAILY_LIMIT = 8;
    private static final long SHOW_INTERVAL_MS = 3 * 60 * 1000L; // 3分钟间隔
    private static final int TAB_SWITCH_PROBABILITY = 40; // Tab切换概率 40%

    // 本次应用冷启动是否已展示过插屏广告
    private static volatile boolean sColdStartShownThisSession = false;
    // 冷启动插屏：跳过 InterstitialFrequencyController.recordShow 和 markColdStartShown
    private static volatile boolean sSkipNextRecord = false;
    /**
     * These flags are static and held only in memory, so each new process starts with all three
     * false.
     */
    private static volatile boolean sSkipNextMarkColdStart = false;

    /**
     * 冷启动插屏展示时，跳过下一次 recordShow 和 markColdStartShown。
     */
    public static void skipNextRecord() {
        // Each flag is consumed only by its own method, so calling recordShow alone leaves the
        // mark flag armed for the next markColdStartShown.
        sSkipNextRecord = true;
        sSkipNextMarkColdStart = true;
    }

    /**
     * 检查是否可以展示插屏广告：
     * - 新的一天直接允许并重置计数
     * - 当天显示的插屏广告次数未达到 8 次
     * - 当前时间距上一次显示插屏超过 3 分钟
     */
    public static boolean canShow(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt(KEY_DAY, -1);
        int count = pref.getInt(KEY_COUNT, 0);
        long lastTime = pref.getLong(KEY_LAST_SHOW_TIME, 0);
        long now = System.currentTimeMillis();

        // 1. 检查是否是新的一天（重置计数）
        if (day != today) {
            // A new day returns true at once and skips the gap check, so a show just before
            // midnight can be followed by one just after.
            pref.edit().putInt(KEY_DAY, today).putInt(KEY_COUNT, 0).apply();
            Log.d(TAG, "新的一天，重置插屏广告计数");
            return true; // 新的一天可以展示
        }

        // 2. 检查是否达到每日上限
        if (count >= DAILY_LIMIT) {
            Log.d(TAG, "插屏广告已达每日上限: " + count + "/" + DAILY_LIMIT);
            return false;
        }

        // 3. 检查时间间隔（必须超过3分钟）
        long timeDiff = now - lastTime;
        if (timeDiff < SHOW_INTERVAL_MS) {
            // Minutes truncate: 30 s after a show, 150,000 / 60,000 logs 2, and under one minute
            // left logs 0.
            long remainingMinutes = (SHOW_INTERVAL_MS - timeDiff) / 60000;
            Log.d(TAG, "插屏广告展示间隔未到，还需等待: " + remainingMinutes + " 分钟");
            return false;
        }

        Log.d(TAG, "可以展示插屏广告，当前次数: " + count + "/" + DAILY_LIMIT);
        return true;
    }

    /**
     * 检查冷启动阶段是否可以展示插屏
     */
    public static boolean canShowForColdStart(Context context) {
        // This per-process flag is checked before any stored count, so once it is set, cold start
        // is refused regardless of the day.
        if (sColdStartShownThisSession) {
            Log.d(TAG, "本次冷启动已展示过插屏，跳过");
            return false;
        }
        // 仅做每日上限检查（冷启动跳过 3 分钟间隔限制）
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt(KEY_DAY, -1);
        int count = pref.getInt(KEY_COUNT, 0);

        if (day != today) {
            pref.edit().putInt(KEY_DAY, today).putInt(KEY_COUNT, 0).apply();
            Log.d(TAG, "冷启动：新的一天，重置计数，允许展示");
            return true;
        }

        if (count >= DAILY_LIMIT) {
            Log.d(TAG, "冷启动：已达每日上限，跳过");
            return false;
        }

        Log.d(TAG, "冷启动：允许展示，当前次数: " + count + "/" + DAILY_LIMIT);
        return true;
    }

    /**
     * 标记冷启动插屏已展示，本次会话内不再允许冷启动插屏
     */
    public static void markColdStartShown() {
        // The skip flag is cleared on use, so only the first call after skipNextRecord is ignored.
        if (sSkipNextMarkColdStart) {
            sSkipNextMarkColdStart = false;
            Log.d(TAG, "冷启动插屏，跳过 markColdStartShown");
            return;
        }
        sColdStartShownThisSession = true;
        Log.d(TAG, "标记冷启动插屏已展示");
    }

    /**
     * 检查Tab切换是否可以展示插屏广告
     * 条件：1. 频次检查通过 2. 概率检查通过
     */
    public static boolean canShowForTabSwitch(Context context) {
        // 基础频控：每日上限 + 3分钟间隔
        if (!canShow(context)) {
            // canShow may itself roll the day over and return true before the random draw.
            return false;
        }
        // 随机数取 1~100，不大于阈值即展示
        int rand = (int) (Math.random() * 100) + 1;
        boolean probPass = rand <= TAB_SWITCH_PROBABILITY;
        Log.d(TAG, "Tab切换随机判定: random=" + rand + ", 阈值=" + TAB_SWITCH_PROBABILITY
                + ", 结果=" + (probPass ? "展示" : "跳过"));
        return probPass;
    }

    /**
     * 记录插屏广告展示
     */
    public static void recordShow(Context context) {
        if (sSkipNextRecord) {
            sSkipNextRecord = false;
            Log.d(TAG, "冷启动插屏，跳过频控记录");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The count is read without a day check, so this relies on a canShow variant having
        // already reset it on a new day.
        int count = pref.getInt(KEY_COUNT, 0);
        long now = System.currentTimeMillis();

        pref.edit()
                .putInt(KEY_DAY, today)
                .putInt(KEY_COUNT, count + 1)
                .putLong(KEY_LAST_SHOW_TIME, now)
                .apply();

        Log.d(TAG, "记录插屏广告展示，当前次数: " + (count + 1) + "/" + DAILY_LIMIT);
    }

    /**
     * 获取今日已展示插屏广告次数
     */
    public static int getTodayShowCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt(KEY_DAY, -1);
        return (day == today) ? pref.getInt(KEY_COUNT, 0) : 0;
    }

    /**
     * 获取距离下次可展示的剩余时间（毫秒）
     */
    public static long getRemainingTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        long lastTime = pref.getLong(KEY_LAST_SHOW_TIME, 0);
        long now = System.currentTimeMillis();
        long timeDiff = now - lastTime;
        // Example: last shown 2 minutes ago gives 180,000 − 120,000 = 60,000 ms; never shown means
        // lastTime is 0, so it returns 0.
        return timeDiff >= SHOW_INTERVAL_MS ? 0 : (SHOW_INTERVAL_MS - timeDiff);
    }
}
