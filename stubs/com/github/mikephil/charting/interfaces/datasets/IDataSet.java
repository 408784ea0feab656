// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: a list of entries drawn
// together, with its colours, the axis it is measured on and how its values are labelled. Written from the app's
// callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    /** The colour of the entry at the index (the colours repeat). */
    int getColor(int index);

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();

    boolean isDrawValuesEnabled();
}
