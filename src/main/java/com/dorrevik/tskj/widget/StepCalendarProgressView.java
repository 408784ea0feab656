/*
 * Draws one calendar day cell as a ring showing steps toward a goal. bind() stores the day's
 * values and requests a redraw. onDraw picks one of three looks: a plain circle for days outside
 * the current month, a solid disc when the goal is reached, or otherwise a track ring with a
 * progress arc and an inner fill. A halo is layered on for the selected day and a dot for today.
 */
package com.dorrevik.tskj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class StepCalendarProgressView extends View {
    private static final int DEFAULT_GOAL = 10000;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private long stepCount;
    private int goal = DEFAULT_GOAL;
    private boolean inCurrentMonth = true;
    private boolean selected;
    private boolean today;

    public StepCalendarProgressView(Context context) {
        super(context);
        init();
    }

    public StepCalendarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepCalendarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void bind(long stepCount, int goal, boolean inCurrentMonth, boolean selected, boolean today) {
        // Negative step counts become 0, and a goal of zero or below falls back to 10000.
        this.stepCount = Math.max(0, stepCount);
        this.goal = goal > 0 ? goal : DEFAULT_GOAL;
        this.inCurrentMonth = inCurrentMonth;
        this.selected = selected;
        this.today = today;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry example: a 100x120 view gives size 100, stroke 14 and radius 36, so the
        // selected halo's radius of 36 + 10.5 = 46.5 still fits within half the size.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * 0.14f;
        float radius = size / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // Days outside the month draw only a pale circle and ignore selection, today and progress.
        if (!inCurrentMonth) {
            fillPaint.setColor(Color.parseColor("#F4F7FA"));
            canvas.drawCircle(cx, cy, radius, fillPaint);
            return;
        }

        // The halo is drawn first so the disc or ring drawn afterwards sits on top of it.
        if (selected) {
            fillPaint.setColor(Color.parseColor("#1A23C9FF"));
            canvas.drawCircle(cx, cy, radius + stroke * 0.75f, fillPaint);
        }

        // Reaching the goal draws a solid disc. Selected takes priority over today when choosing
        // the colour, and the today dot is drawn in white.
        if (stepCount >= goal) {
            int solidColor = selected ? Color.parseColor("#18C6FF")
                    : (today ? Color.parseColor("#28D59B") : Color.parseColor("#1FC8FF"));
            fillPaint.setColor(solidColor);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            if (today) {
                drawTodayDot(canvas, cx, cy, radius, stroke, Color.WHITE);
            }
            return;
        }

        // Example: radius 36 and stroke 14 give an inset of 8 and an arc radius of 28, so the
        // stroke spans radii 21 to 35, inside the cell circle.
        float inset = stroke / 2f + 1f;
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        int trackColor = selected ? Color.parseColor("#BDEFFF")
                : (today ? Color.parseColor("#CBF7E8") : Color.parseColor("#D8EEF8"));
        int activeColor = selected ? Color.parseColor("#23C9FF")
                : (today ? Color.parseColor("#35D39A") : Color.parseColor("#19C4FF"));
        trackPaint.setColor(trackColor);
        progressPaint.setColor(activeColor);

        // The full track starts at -90 degrees (12 o'clock), which is also where the progress arc
        // starts.
        canvas.drawArc(arcRect, -90f, 360f, false, trackPaint);
        // The sweep is proportional but at least 8 degrees, so small counts stay visible: 500 of
        // 10000 gives 18 degrees, while 100 gives 3.6, which is raised to 8. A count of zero draws
        // no arc.
        float sweep = Math.max(8f, Math.min(360f, (float) stepCount * 360f / (float) goal));
        if (stepCount <= 0) {
            sweep = 0f;
        }
        if (sweep > 0f) {
            canvas.drawArc(arcRect, -90f, sweep, false, progressPaint);
        }

        fillPaint.setColor(Color.parseColor("#FFFBFDFF"));
        // The inner disc has radius radius - 0.95 * stroke (22.7 in the example above) and covers
        // the centre of the ring.
        canvas.drawCircle(cx, cy, radius - stroke * 0.95f, fillPaint);
        if (today) {
            drawTodayDot(canvas, cx, cy, radius, stroke, Color.parseColor("#35D39A"));
        }
    }

    private void drawTodayDot(Canvas canvas, float cx, float cy, float radius, float stroke, int color) {
        accentPaint.setColor(color);
        // The dot is centred near the bottom inside the circle, at cy + radius - 0.15 * stroke,
        // with a radius of 0.24 * stroke.
        canvas.drawCircle(cx, cy + radius - stroke * 0.15f, stroke * 0.24f, accentPaint);
    }
}
