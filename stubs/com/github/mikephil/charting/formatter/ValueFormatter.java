// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: turns values into the
// texts of axis labels and bar labels; a subclass overrides what it needs. Written from the app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.Locale;

public abstract class ValueFormatter {

    /** Whole numbers as they are, others with one decimal. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value) && Math.abs(value) < Long.MAX_VALUE) {
            return String.valueOf((long) value);
        }
        // MPAndroidChart's base formatter returns String.valueOf(value), giving "5.0" and full
        // digits.
        return String.format(Locale.US, "%.1f", value);
    }

    /** The label of an axis at the given value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The label over a bar. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /** The label at a point of a line. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
