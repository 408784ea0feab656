// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: draws a bar
// chart's data sets, each through drawDataSet (a subclass may draw its bars its own way), then each bar's label
// above it (or inside its top when the chart draws values inside). Written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        List<IBarDataSet> dataSets = barData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            if (dataSets.get(i).getEntryCount() > 0) {
                drawDataSet(c, dataSets.get(i), i);
            }
        }
    }

    /** Plain bars: a rectangle from 0 up to each entry's value, in the entry's colour, bordered if asked. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float borderWidth = Utils.convertDpToPixel(dataSet.getBarBorderWidth());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(borderWidth);
        int count = visibleCount(dataSet);
        for (int j = 0; j < count; j++) {
            BarEntry entry = dataSet.getEntryForIndex(j);
            float[] rect = {entry.getX() - halfWidth, entry.getY() * mAnimator.getPhaseY(), entry.getX() + halfWidth, 0f};
            transformer.pointValuesToPixel(rect);
            if (!mViewPortHandler.isInBoundsLeft(rect[2]) || !mViewPortHandler.isInBoundsRight(rect[0])) {
                continue;
            }
            float top = Math.min(rect[1], rect[3]);
            float bottom = Math.max(rect[1], rect[3]);
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(rect[0], mViewPortHandler.contentTop(), rect[2], mViewPortHandler.contentBottom(),
                        mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(rect[0], top, rect[2], bottom, mRenderPaint);
            if (borderWidth > 0f) {
                c.drawRect(rect[0], top, rect[2], bottom, mBarBorderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // Unlike MPAndroidChart, labels are drawn no matter how many entries there are; the
        // library skips all value labels once the entry count reaches the chart's maximum visible
        // count.
        float offset = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet dataSet : mChart.getBarData().getDataSets()) {
            if (!dataSet.isDrawValuesEnabled()) {
                continue;
            }
            Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
            mValuePaint.setColor(dataSet.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(dataSet.getValueTextSize()));
            float textHeight = -mValuePaint.ascent();
            int count = visibleCount(dataSet);
            for (int j = 0; j < count; j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                String label = dataSet.getValueFormatter().getBarLabel(entry);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float[] point = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                transformer.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsRight(point[0])) {
                    continue;
                }
                // Above the top of a positive bar (below the end of a negative one), or just inside it.
                boolean positive = entry.getY() >= 0;
                float y;
                if (mChart.isDrawValueAboveBarEnabled()) {
                    y = positive ? point[1] - offset : point[1] + offset + textHeight;
                } else {
                    y = positive ? point[1] + offset + textHeight : point[1] - offset;
                }
                c.drawText(label, point[0], y, mValuePaint);
            }
        }
    }

    /** While the chart's x phase grows, only that share of the entries is drawn. */
    private int visibleCount(IBarDataSet dataSet) {
        return (int) Math.min(Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()), dataSet.getEntryCount());
    }
}
