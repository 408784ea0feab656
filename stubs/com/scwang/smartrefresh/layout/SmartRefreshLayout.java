// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, the "Loadmore" API), not
// served by Maven Central: a FrameLayout around one content view (a list). Pulling the content down from its top
// refreshes, pulling it up from its end or scrolling it to its end loads more; the listener is told, and the state
// lasts until finishRefresh / finishLoadmore. A line of text in the uncovered gap tells the state. Written from the
// app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far (pixels) the content is pulled to start a refresh or a load, and where it rests meanwhile. */
    private final int triggerDistance = DensityUtil.dp2px(60);
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private boolean dragging;
    /** Content offset: above 0 pulled down (refresh side), below 0 pulled up (load side). */
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(DensityUtil.dp2px(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (!refreshing) {
            // Nothing under way: a later start is not ended by this call.
            return this;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    moveContent(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        if (!loading) {
            // Nothing under way: a later start is not ended by this call.
            return this;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    moveContent(0);
                }
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        moveContent(triggerDistance);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        loading = true;
        moveContent(-triggerDistance);
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float newOffset) {
        offset = newOffset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == getContentView()) {
            // A list scrolled to its end (by a drag or a fling) loads more.
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (enableLoadmore && !refreshing && !loading && !dragging
                            && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    /** Whether a vertical move of dy from the touch-down starts a pull of the content. */
    private boolean canPull(float dy) {
        View content = getContentView();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > touchSlop) {
            return enableRefresh && !content.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return enableLoadmore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && canPull(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    // Half the finger's way, and only to the side the pull started on.
                    moveContent(offset >= 0 && dy > 0 || offset <= 0 && dy < 0 ? dy / 2 : 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance) {
                        startRefresh();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset <= -triggerDistance) {
                        startLoadmore();
                    } else {
                        moveContent(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        if (offset > 0) {
            text = refreshing ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉刷新";
        } else {
            text = loading ? "正在加载..." : offset <= -triggerDistance ? "释放立即加载" : "上拉加载更多";
        }
        float centerY = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        canvas.drawText(text, getWidth() / 2f, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
