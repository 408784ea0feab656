// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.util.DensityUtil), not served by Maven
// Central: dp/px conversion with the display's density. Written from the app's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
