/*
 * Needs no Context: the density comes from the system resources.
 */
package com.elravex.pedo.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display's density, rounded to the nearest pixel.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp × 2.625 = 26.25 → 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
