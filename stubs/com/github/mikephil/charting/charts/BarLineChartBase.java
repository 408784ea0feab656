// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: a chart on x and
// y axes: it sizes the content rectangle to leave room for the axis labels, then draws the grid background and
// borders where asked, grid lines, axis lines, the data (clipped to the content), the values' labels and the axis
// labels through the axes' formatters. Zooming and scaling are not offered (the app turns them off).
// Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The grid background is drawn unless turned off. MPAndroidChart's BarLineChartBase starts
     * with it off and draws it only after setDrawGridBackground(true).
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    /** Kept as settings: these charts do not zoom. */
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridBackgroundPaint.setStyle(Paint.Style.FILL);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** How far (x units) the x axis reaches beyond the outermost entries. */
    protected abstract float getXAxisMargin();

    @Override
    protected void drawChart(Canvas canvas) {
        // Both y axes measure all the data (every data set of the app is on the left axis).
        float[] xRange = mXAxis.calculateRange(mData.getXMin(), mData.getXMax(), getXAxisMargin(), true);
        float[] leftRange = mAxisLeft.calculateRange(mData.getYMin(), mData.getYMax(), 0f, false);
        float[] rightRange = mAxisRight.calculateRange(mData.getYMin(), mData.getYMax(), 0f, false);
        List<Float> xLabels = mXAxis.computeLabelValues(xRange[0], xRange[1]);
        List<Float> leftLabels = mAxisLeft.computeLabelValues(leftRange[0], leftRange[1]);
        List<Float> rightLabels = mAxisRight.computeLabelValues(rightRange[0], rightRange[1]);

        calculateOffsets(leftLabels, rightLabels);
        mLeftAxisTransformer.prepare(xRange[0], xRange[1] - xRange[0], leftRange[0], leftRange[1] - leftRange[0]);
        mRightAxisTransformer.prepare(xRange[0], xRange[1] - xRange[0], rightRange[0], rightRange[1] - rightRange[0]);

        RectF content = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        drawXAxisLines(canvas, xLabels);
        drawYAxisLines(canvas, mAxisLeft, leftLabels, mLeftAxisTransformer);
        drawYAxisLines(canvas, mAxisRight, rightLabels, mRightAxisTransformer);

        int save = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        canvas.restoreToCount(save);
        mRenderer.drawValues(canvas);

        drawXAxisLabels(canvas, xLabels);
        drawYAxisLabels(canvas, mAxisLeft, leftLabels, mLeftAxisTransformer);
        drawYAxisLabels(canvas, mAxisRight, rightLabels, mRightAxisTransformer);
        if (drawBorders) {
            canvas.drawRect(content, borderPaint);
        }
    }

    private void calculateOffsets(List<Float> leftLabels, List<Float> rightLabels) {
        // Each side gets a fixed 5dp added here. MPAndroidChart instead keeps every side at least
        // its minimum offset of 15dp.
        float base = Utils.convertDpToPixel(5f);
        float left = base + Utils.convertDpToPixel(mExtraLeftOffset);
        float top = base + Utils.convertDpToPixel(mExtraTopOffset);
        float right = base + Utils.convertDpToPixel(mExtraRightOffset);
        float bottom = base + Utils.convertDpToPixel(mExtraBottomOffset);
        float yLabelHalfHeight = 0f;
        if (mAxisLeft.isEnabled()) {
            left += widestLabel(mAxisLeft, leftLabels) + Utils.convertDpToPixel(mAxisLeft.getXOffset());
            yLabelHalfHeight = labelHeight(mAxisLeft) / 2f;
        }
        if (mAxisRight.isEnabled()) {
            right += widestLabel(mAxisRight, rightLabels) + Utils.convertDpToPixel(mAxisRight.getXOffset());
            yLabelHalfHeight = Math.max(yLabelHalfHeight, labelHeight(mAxisRight) / 2f);
        }
        // The top and bottom y labels stand half over the content's edges.
        top += yLabelHalfHeight;
        bottom += yLabelHalfHeight;
        if (mXAxis.isEnabled()) {
            float room = labelHeight(mXAxis) + Utils.convertDpToPixel(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += room;
            } else {
                top += room;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void useLabelPaint(AxisBase axis) {
        axisLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        axisLabelPaint.setColor(axis.getTextColor());
    }

    private float labelHeight(AxisBase axis) {
        useLabelPaint(axis);
        return axisLabelPaint.descent() - axisLabelPaint.ascent();
    }

    private float widestLabel(AxisBase axis, List<Float> values) {
        useLabelPaint(axis);
        float widest = 0f;
        for (float value : values) {
            widest = Math.max(widest, axisLabelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    private void useLinePaint(int color, boolean grid, AxisBase axis) {
        linePaint.setColor(color);
        // Every line is 1dp wide here. MPAndroidChart takes each axis's own grid-line and
        // axis-line widths, which default to 1dp.
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawXAxisLines(Canvas canvas, List<Float> values) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isDrawGridLinesEnabled()) {
            useLinePaint(mXAxis.getGridColor(), true, mXAxis);
            for (float value : values) {
                float[] point = {value, 0f};
                mLeftAxisTransformer.pointValuesToPixel(point);
                canvas.drawLine(point[0], content.top, point[0], content.bottom, linePaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            useLinePaint(mXAxis.getAxisLineColor(), false, mXAxis);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    private void drawYAxisLines(Canvas canvas, YAxis axis, List<Float> values, Transformer transformer) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        if (axis.isDrawGridLinesEnabled()) {
            useLinePaint(axis.getGridColor(), true, axis);
            for (float value : values) {
                float[] point = {0f, value};
                transformer.pointValuesToPixel(point);
                canvas.drawLine(content.left, point[1], content.right, point[1], linePaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            useLinePaint(axis.getAxisLineColor(), false, axis);
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    private void drawXAxisLabels(Canvas canvas, List<Float> values) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        useLabelPaint(mXAxis);
        axisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + offset - axisLabelPaint.ascent()
                : mViewPortHandler.contentTop() - offset - axisLabelPaint.descent();
        for (float value : values) {
            String label = mXAxis.getFormattedLabel(value);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float[] point = {value, 0f};
            mLeftAxisTransformer.pointValuesToPixel(point);
            canvas.drawText(label, point[0], y, axisLabelPaint);
        }
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis, List<Float> values, Transformer transformer) {
        if (!axis.isEnabled()) {
            return;
        }
        useLabelPaint(axis);
        float offset = Utils.convertDpToPixel(axis.getXOffset());
        float x;
        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            x = mViewPortHandler.contentLeft() - offset;
        } else {
            axisLabelPaint.setTextAlign(Paint.Align.LEFT);
            x = mViewPortHandler.contentRight() + offset;
        }
        float centerShift = -(axisLabelPaint.ascent() + axisLabelPaint.descent()) / 2f;
        for (float value : values) {
            float[] point = {0f, value};
            transformer.pointValuesToPixel(point);
            canvas.drawText(axis.getFormattedLabel(value), x, point[1] + centerShift, axisLabelPaint);
        }
    }
}
