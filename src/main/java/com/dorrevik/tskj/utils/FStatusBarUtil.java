/*
 * Sets up an edge-to-edge status bar for one Activity. The window's flags and colour are set
 * first, then one optional view is pushed down by the status bar height read from the system
 * dimension resource.
 */
package com.dorrevik.tskj.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：页面内容铺到状态栏下面，状态栏透明
 */
public class FStatusBarUtil {

    /**
     * Makes the status bar transparent and lays the page out under it. needOffsetView, when given,
     * is moved down by the status bar height so it stays below the bar; null leaves the layout as
     * it is (the page's top image fills the bar area).
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would override setStatusBarColor, so it is cleared.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier on the decor
        // view (such as a light status bar) are cleared by this call.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (needOffsetView != null) {
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(params);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system has no status_bar_height dimen, which leaves the offset
        // view unmoved.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
