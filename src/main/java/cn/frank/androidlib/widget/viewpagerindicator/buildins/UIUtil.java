/*
 * Converts dp to pixels for the indicator widgets.
 */
package cn.frank.androidlib.widget.viewpagerindicator.buildins;

import android.content.Context;

/**
 * 尺寸换算。
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5, giving 5 px.
        return (int) (dpValue * density + 0.5);
    }
}
