/*
 * Converts between dp and px using the display density and reads the screen width and height in
 * pixels from the default display.
 */
package com.dorrevik.tskj.keyphone;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    public static int dp2px(Context context, float dp){
        float density;
        try {
            //获取屏幕密度
            density = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            // If reading the density fails, for example because context is null, the dp value is
            // returned truncated, as if the density were 1.
            return (int)dp;
        }
        //放大因子
        float enlarge = 0.5f;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative results. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + enlarge);
    }

    public static int px2dp(Context context, float px){
        float density;
        try {
            //获取屏幕密度
            density = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            return (int) px;
        }
        //放大因子
        float enlarge = 0.5f;
        // The same rounding applies in reverse: 100 px at density 3.0 gives 33.33 + 0.5, which
        // truncates to 33.
        return (int) (px / density + enlarge);
    }

    /**
     * 获取手机宽度像素
     */
    public static int getPhoneWidthPixels(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If there is no WindowManager, the new DisplayMetrics is left unfilled, so its
        // widthPixels or heightPixels of 0 is returned.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int width = displayMetrics.widthPixels; // 宽度（PX）
        return width;
    }

    /**
     * 获取手机高度像素
     */
    public static int getPhoneHeightPixels(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int height = displayMetrics.heightPixels; // 高度（PX）
        return height;
    }

}
