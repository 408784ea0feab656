// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: the entries of one data
// set with their ranges, colours and value labels. Written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected final List<T> mEntries = new ArrayList<>();
    /** Kept as a setting: the charts here draw no legend. */
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    /** Kept as settings: the charts here draw no highlight and no legend. */
    private int highLightAlpha = 120;
    private float formSize = 8f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> entries, String label) {
        if (entries != null) {
            // The entries are copied, so later changes to the caller's list are not seen;
            // MPAndroidChart keeps the given list itself.
            mEntries.addAll(entries);
        }
        this.label = label;
        colors.add(Color.rgb(140, 200, 255));
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T entry : mEntries) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // Always LEFT; MPAndroidChart's data sets have a settable dependency that is LEFT by
        // default.
        return YAxis.AxisDependency.LEFT;
    }

    /** One colour for every entry. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** A colour per entry, repeated when there are more entries. */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            // An empty or null list falls back to the default colour; MPAndroidChart keeps the
            // list as given.
            this.colors.addAll(colors);
        }
        if (this.colors.isEmpty()) {
            this.colors.add(Color.rgb(140, 200, 255));
        }
    }

    /** A colour per entry, repeated when there are more entries. */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
        if (this.colors.isEmpty()) {
            this.colors.add(Color.rgb(140, 200, 255));
        }
    }

    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // The fallback prints 5 as "5"; MPAndroidChart's default value formatter prints one
        // decimal, "5.0".
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
