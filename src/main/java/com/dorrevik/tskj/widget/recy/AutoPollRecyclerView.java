/*
 * Scrolls the list by itself in small steps from a self-reposting Runnable. Two flags govern the
 * loop: canRun marks that start was called and the view is still attached, and running marks that
 * a task is posted. Touch pauses the loop and release resumes it. Detaching ends it for good until
 * start is called again.
 */
package com.dorrevik.tskj.widget.recy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表（提现播报）：start 后每 16ms 向上滚动 2px，手指按住时暂停，离开页面时停止。
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 2 px every 16 ms is 2 × 1000 / 16 = 125 px per second, one step about every 60 Hz frame.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP_PX = 2;

    private boolean running;
    private boolean canRun;

    /**
     * Reposts itself only while both flags hold, so clearing either one ends the loop after at
     * most one more run.
     */
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                // RecyclerView.scrollBy ignores the axis its layout manager cannot scroll, so a
                // vertical list only moves in y.
                scrollBy(STEP_PX, STEP_PX);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Removes any pending task first so two loops never run at once.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    private void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // canRun is false before the first start and after detach, so a touch alone never
                // starts scrolling.
                if (canRun) {
                    start();
                }
                break;
        }
        // Passing the event on keeps normal dragging and flinging while the loop is paused.
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared before stop so a later release of a touch cannot restart the loop.
        canRun = false;
        stop();
    }
}
