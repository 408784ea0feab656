// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: the chart's size and
// the rectangle inside it where the data is drawn (the chart less the room for axis labels and extra offsets).
// Written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        // Keeps the old content rectangle; MPAndroidChart re-applies the current offsets here.
        chartWidth = width;
        chartHeight = height;
    }

    /** Places the content rectangle the given pixels in from each side of the chart. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Clamped so the rectangle never turns negative; MPAndroidChart sets right and bottom
        // without this clamp.
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight),
                Math.max(offsetTop, chartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    /** Whether x is not left of the content (a shape whose right edge is x may show). */
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 0.01f;
    }

    /** Whether x is not right of the content (a shape whose left edge is x may show). */
    public boolean isInBoundsRight(float x) {
        return x - 0.01f <= contentRect.right;
    }
}
