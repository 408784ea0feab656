/*
 * Converts dp to pixels, reads screen sizes and detaches views, so the ad and floating managers
 * can size and place their views.
 */
package com.dorrevik.tskj.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Sizes for the ad slots and small view helpers used by the ad managers.
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 12 dp at density 2.625 is
        // 31.5, plus 0.5 gives 32.0, cast to 32, where plain truncation would give 31.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        // Uses the display's real metrics when a WindowManager is available, as chosen in
        // getMetrics.
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * The height of the window's display area in px, without the system bars.
     */
    public static int getScreenHeight(Context context) {
        // Unlike getScreenHeightInPx, this reads the resources' DisplayMetrics rather than the
        // display's real metrics, so the two heights can differ.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Detaches view from its parent so it can be added to another container; a view without a
     * parent is left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Where the log line comes from: "Class.method(line) " of the caller.
     */
    public static String info() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 is this method, 2 is the caller.
        if (trace.length > 2) {
            StackTraceElement caller = trace[2];
            String className = caller.getClassName();
            return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                    + "(" + caller.getLineNumber() + ") ";
        }
        return "";
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getRealMetrics fills in the full physical size of the default display.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // Without a WindowManager, this copies the resources' metrics instead.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
