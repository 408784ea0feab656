// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: draws a line
// chart's data sets, each a line through its entries with a dot at each, and their value labels where enabled.
// Written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        // Every data set here is drawn as straight lines with a dot at each entry.
        // MPAndroidChart's renderer skips sets that are not visible, draws dots only where circles
        // are enabled, and honours cubic, stepped and filled modes; this stub does none of that.
        for (LineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (dataSet.getEntryCount() == 0) {
                continue;
            }
            float[] points = pixels(dataSet);
            if (points.length == 0) {
                continue;
            }
            Path path = new Path();
            path.moveTo(points[0], points[1]);
            for (int i = 2; i < points.length; i += 2) {
                path.lineTo(points[i], points[i + 1]);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getLineWidth()));
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(path, mRenderPaint);
            circlePaint.setColor(dataSet.getCircleColor());
            float radius = Utils.convertDpToPixel(dataSet.getCircleRadius());
            for (int i = 0; i < points.length; i += 2) {
                c.drawCircle(points[i], points[i + 1], radius, circlePaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (LineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(dataSet.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(dataSet.getValueTextSize()));
            float[] points = pixels(dataSet);
            float above = Utils.convertDpToPixel(dataSet.getCircleRadius()) + Utils.convertDpToPixel(4f);
            for (int i = 0; i < points.length; i += 2) {
                String label = dataSet.getValueFormatter().getPointLabel(dataSet.getEntryForIndex(i / 2));
                c.drawText(label, points[i], points[i + 1] - above, mValuePaint);
            }
        }
    }

    /** The pixel positions of the entries the x phase shows, y scaled by the y phase. */
    private float[] pixels(LineDataSet dataSet) {
        int count = (int) Math.min(Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()),
                dataSet.getEntryCount());
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            points[i * 2] = entry.getX();
            points[i * 2 + 1] = entry.getY() * mAnimator.getPhaseY();
        }
        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        transformer.pointValuesToPixel(points);
        return points;
    }
}
