// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: dp to pixel
// conversion with the display's density. Written from the app's callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // Reads the system density directly; MPAndroidChart needs Utils.init first and otherwise
        // returns dp unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
