// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: one bar: its position x
// and its height y. Written from the app's callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** The 2.x form (com.elravex.pedo): the bar's height first, then its x index. */
    public BarEntry(float value, int xIndex) {
        // An int second argument picks this overload; 3.1.0 would read BarEntry(5f, 2) as x 5, y
        // 2.
        super(xIndex, value);
    }
}
