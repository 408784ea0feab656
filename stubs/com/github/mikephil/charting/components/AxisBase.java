// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: what both axes
// have: the range shown (fixed ends or from the data), where its labels go and how they read, its line and grid
// lines. Written from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /** Formats labels when no formatter is set: whole numbers as they are, others with one decimal. */
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private DashPathEffect gridDashPathEffect;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // Unlike MPAndroidChart's default axis formatter, this one groups no thousands, so 1500
        // reads "1500", not "1,500".
        return (valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER).getAxisLabel(value, this);
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Grid lines drawn dashed: dash and gap lengths and the phase, in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength),
                Utils.convertDpToPixel(spaceLength)}, Utils.convertDpToPixel(phase));
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    /** How many labels: exactly that many, spread from end to end, when force is set; else at most about that many. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /**
     * The range the axis shows, from the data's range: the fixed ends where set, else the data's ends widened by
     * a tenth of its span (or by the given margin). Returns {min, max}, max above min.
     */
    public float[] calculateRange(float dataMin, float dataMax, float dataMargin, boolean marginIsFixed) {
        float span = Math.abs(dataMax - dataMin);
        float margin = marginIsFixed ? dataMargin : (span == 0 ? 1f : span * 0.1f);
        float min = customAxisMin ? axisMinimum : dataMin - margin;
        float max = customAxisMax ? axisMaximum : dataMax + margin;
        if (max <= min) {
            // Only possible with a fixed end: keep a visible range next to it.
            if (customAxisMin && !customAxisMax) {
                max = min + (span == 0 ? 1f : span);
            } else {
                min = max - (span == 0 ? 1f : span);
            }
        }
        return new float[]{min, max};
    }

    /** The values that get a label (and a grid line) within min..max. */
    public List<Float> computeLabelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        float range = max - min;
        if (range <= 0) {
            values.add(min);
            return values;
        }
        if (forceLabels) {
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                values.add(min + step * i);
            }
            return values;
        }
        // A step of 1, 2 or 5 times a power of ten near range / labelCount, no smaller than the granularity.
        double rough = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        long digit = Math.round(rough / magnitude);
        // MPAndroidChart rounds the rough step to one significant digit and only raises a digit
        // above 5 to 10, so it keeps steps like 3 or 4; this stub snaps to 1, 2 or 5. For example,
        // a range of 0..20 with 6 labels gives a rough step of 3.33. Here that becomes 5, giving
        // labels 0, 5, 10, 15, 20. MPAndroidChart would step by 3.
        double step = (digit > 5 ? 10 : digit > 2 ? 5 : Math.max(1, digit)) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        for (double value = Math.ceil(min / step) * step; value <= max + step * 1e-4; value += step) {
            values.add((float) value);
        }
        return values;
    }
}
