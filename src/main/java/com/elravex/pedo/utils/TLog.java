/*
 * Static wrappers over android.util.Log, with the debug gate kept in one place.
 */
package com.elravex.pedo.utils;

import android.util.Log;

import com.elravex.pedo.common.Constant;

/**
 * Log under the tag "pedo" unless one is given. Debug lines are written only while
 * Constant.DEBUG is set; errors always.
 */
public class TLog {
    private static final String TAG = "pedo";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // The one-argument d delegates here, so this check covers it too.
        if (Constant.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable tr) {
        // Logs the throwable's message together with its stack trace; tr must not be null.
        Log.e(TAG, tr.getMessage(), tr);
    }
}
