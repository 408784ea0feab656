/*
 * Turns a Context's display metrics into pixel sizes, dp-to-px conversions and debug logs. Every
 * screen-size method asks the WindowManager system service for the default display and fills a
 * fresh DisplayMetrics. The width and height getters use getRealMetrics, so their values cover the
 * full physical screen. The status bar height comes from framework resources, and the conversions
 * use the Context's own resource density; no state is kept between calls.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtil {
    //获取屏幕相关信息
    public static void getScreenRelatedInformation(Context context){
        WindowManager windowManager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager!=null){
            DisplayMetrics displayMetrics =new DisplayMetrics();
            // getMetrics reports the area available to the app, which can be smaller than the real
            // screen when system bars take space, so these figures may differ from those logged by
            // getRealScreenRelatedInformation.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int densityDpi = displayMetrics.densityDpi;
            float density = displayMetrics.density;
            float scaledDensity = displayMetrics.scaledDensity;
            Log.d("display", "widthPixels = "+widthPixels+",heightPixels = "+heightPixels+
                    "\n,densityDpi = "+densityDpi+"\n,density = "+density+",scaledDensity = "+scaledDensity);
        }
    }
    //获取真实屏幕相关信息（包括Navigation Bar）
    public static void getRealScreenRelatedInformation(Context context){
        WindowManager windowManager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager!=null){
            DisplayMetrics displayMetrics =new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int densityDpi = displayMetrics.densityDpi;
            float density = displayMetrics.density;
            float scaledDensity = displayMetrics.scaledDensity;
            Log.d("display", "widthPixels = "+widthPixels+",heightPixels = "+heightPixels+
                    "\n,densityDpi = "+densityDpi+"\n,density = "+density+",scaledDensity = "+scaledDensity);
        }
    }

    public static int[] getScreenWidthAndHeight(Context context){
        WindowManager windowManager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Index 0 is width and index 1 is height; the {0, 0} default is returned unchanged when
        // the WindowManager service is unavailable.
        int [] widthHeightArray={0,0};
        if(windowManager!=null){
            DisplayMetrics displayMetrics =new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            widthHeightArray[0]=displayMetrics.widthPixels;
            widthHeightArray[1]=displayMetrics.heightPixels;
        }
        return widthHeightArray;
    }

    public static int getScreenWidth(Context context){
        WindowManager windowManager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager!=null){
            DisplayMetrics displayMetrics =new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.widthPixels ;
        }
        // 0 here means no WindowManager was available, not a real width.
        return 0;
    }

    public static  int getScreenHeight(Context context) {
        WindowManager windowManager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager!=null){
            DisplayMetrics displayMetrics =new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels ;
        }
        return 0;
    }


    /**
     * 获取系统状态栏高度
     * @return
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight=0;
        Resources resources = context.getResources();
        // Looks up the framework's own status_bar_height dimension by name; getIdentifier returns
        // 0 when no such resource exists.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0){
            statusBarHeight =resources.getDimensionPixelSize(resourceId);
        }else {
            // Fallback of 24 dp converted with the system density, e.g. density 3.0 gives 72 px;
            // the cast truncates any fraction.
            statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }

        return statusBarHeight;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10.3 dp at density
        // 3.0 gives 30.9 + 0.5 = 31.4, so 31 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp,
        // and 23 dp maps back to 46 px, so a round trip can be off by one.
        return (int) (pxValue / scale + 0.5f);
    }

}
