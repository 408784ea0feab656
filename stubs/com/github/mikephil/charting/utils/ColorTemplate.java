// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: ready-made colour
// sets for data sets (one set of five pale colours). Written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /**
     * MPAndroidChart's ColorTemplate offers several more colour sets than this one.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(186, 230, 140), Color.rgb(250, 226, 130), Color.rgb(250, 186, 140),
            Color.rgb(140, 208, 240), Color.rgb(238, 150, 170)
    };

    private ColorTemplate() {
    }
}
