/*
 * Formats a millisecond countdown as zero-padded clock text, with the hours field shown only when
 * at least one full hour remains.
 */
package com.dorrevik.tskj.utils;

import java.util.Locale;

public class ToolUtil {

    /**
     * 倒计时显示，毫秒转成 "HH:mm:ss"，不足一小时显示 "mm:ss"。
     * For example 40000 gives "00:40" and 3723000 gives "01:02:03".
     */
    public static String formatTime(long ms) {
        // Negative input counts as 0, giving "00:00". Leftover milliseconds are dropped, so 999 ms
        // also shows "00:00".
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Hours are not capped at 24: 360000000 ms shows "100:00:00".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
