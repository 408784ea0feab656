/*
 * Draws a step-goal gauge as an open arc with a track arc underneath and a progress arc on top,
 * both using the same bounds, stroke width and rounded caps. setMax and setProgress clamp their
 * input and request a redraw, and onDraw scales the progress sweep by progress/max, capped at the
 * full arc.
 */
package com.dorrevik.tskj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StepArcProgressView extends View {
    /**
     * The arc runs clockwise from 160 to 380 degrees (that is, 20 degrees), leaving a 140-degree
     * gap centred on 90 degrees, which is the bottom of the view.
     */
    private static final float START_ANGLE = 160f;
    private static final float SWEEP_ANGLE = 220f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Defaults to a goal of 10000 steps and no progress until the setters are called.
     */
    private int max = 10000;
    private int progress = 0;
    private float strokeWidth;

    public StepArcProgressView(Context context) {
        this(context, null);
    }

    public StepArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 20dp, and onDraw insets the arc by half of that.
        strokeWidth = dpToPx(20f);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x88F4FFF8);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFF24E889);
    }

    public void setMax(int max) {
        // Clamped to at least 1 so the ratio in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Negative values become 0; values above max are accepted here and capped when drawn.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
        float inset = strokeWidth / 2f;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        // Example: progress 5000 of 10000 gives a ratio of 0.5 and a 110-degree sweep, while 15000
        // is capped at 1, giving the full 220 degrees.
        float progressRatio = Math.min(1f, progress / (float) Math.max(1, max));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progressRatio, false, progressPaint);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
