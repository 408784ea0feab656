// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: a bar chart, its
// bars drawn by a BarChartRenderer (or the subclass set with setRenderer), their labels above them.
// Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Data made in the 2.x form names the x indices with its labels. */
    @Override
    public void setData(BarData data) {
        if (data != null && data.getXVals() != null) {
            mXAxis.setValueFormatter(new IndexAxisValueFormatter(data.getXVals()));
        }
        super.setData(data);
    }

    public BarData getBarData() {
        return mData;
    }

    /** The x axis ends at the outer bars' edges instead of half a slot beyond their middles. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    /** Whether a grey full-height bar is drawn behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    @Override
    protected float getXAxisMargin() {
        // Without fit bars the axis reaches half an x unit past the outer entries.
        // MPAndroidChart's BarChart instead ends the axis at the outer entries' x values, so half
        // of each outer bar is cut off there.
        return fitBars ? mData.getBarWidth() / 2f : 0.5f;
    }
}
