/*
 * Draws one rounded bar along the bottom edge of this view and moves it between title rectangles.
 * The navigator hands over the laid-out title bounds through onTitleBoundsChanged, then reports
 * every swipe through onPageScrolled. Each report recomputes the bar's rectangle and colour and
 * invalidates the view, and onDraw only paints the stored rectangle. The setters only change
 * fields, so their effect shows at the next scroll report.
 */
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 标题底部的横线。滑动时横线左端按 startInterpolator、右端按 endInterpolator 从当前标题移到下一个标题。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * 横线与标题同宽
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * 横线宽度为 lineWidth，居中于标题
     */
    public static final int MODE_EXACTLY = 2;

    /**
     * Only MODE_EXACTLY is ever tested, so any other value, MODE_MATCH_EDGE included, spans the
     * whole title.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Empty by default, and while it is empty onPageScrolled leaves the paint colour as it is.
     */
    private int[] mColors = new int[0];

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All zero until the first onPageScrolled, so onDraw paints nothing visible before the
     * navigator reports a position.
     */
    private final RectF mLineRect = new RectF();
    /**
     * Holds the caller's list itself, not a copy, and reads it on every scroll report.
     */
    private List<Rect> mTitleBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are a 3 dp tall bar and a 10 dp width, converted with the display density; the
        // width is used only in MODE_EXACTLY.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so getInterpolation is never called on null. When start and
        // end use different curves, the two ends move at different rates and the bar stretches and
        // shrinks during a swipe.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * 各页横线颜色，页数多于颜色数时循环使用
     */
    public void setColors(int... colors) {
        // The colour is picked by the left page index, so it switches when that index changes and
        // does not blend during a swipe.
        mColors = colors;
    }

    @Override
    public void onTitleBoundsChanged(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // Before any bounds arrive there is nothing to measure against, and the previous rectangle
        // and colour stay.
        if (mTitleBounds.isEmpty()) {
            return;
        }
        // Position is clamped into the list: with 3 titles, -1 becomes 0 and 5 becomes 2.
        int current = Math.min(Math.max(position, 0), mTitleBounds.size() - 1);
        // On the last title next equals current, so the bar stays still whatever the offset.
        int next = Math.min(current + 1, mTitleBounds.size() - 1);
        float currentLeft = lineLeft(mTitleBounds.get(current));
        float nextLeft = lineLeft(mTitleBounds.get(next));
        float currentRight = lineRight(mTitleBounds.get(current));
        float nextRight = lineRight(mTitleBounds.get(next));
        float bottom = getHeight();
        // Each end moves from the current title toward the next one. Example in MODE_MATCH_EDGE,
        // titles [0,100] and [100,240], offset 0.5, linear: left 0+100*0.5=50, right
        // 100+140*0.5=170. The top edge sits mLineHeight above the view's current height.
        mLineRect.set(currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset),
                bottom - mLineHeight,
                currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset),
                bottom);
        if (mColors.length > 0) {
            // Colours cycle by page: with 2 colours, pages 0, 2, 4 share the first one.
            mPaint.setColor(mColors[current % mColors.length]);
        }
        // Needed because only onDraw paints, and it reads the rectangle just set.
        invalidate();
    }

    private float lineLeft(Rect title) {
        // In MODE_EXACTLY the bar is centred on the title: a title [0,100] with width 20 gives 40
        // to 60.
        return mMode == MODE_EXACTLY ? title.exactCenterX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() + mLineWidth / 2 : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same radius on both axes; a radius of 0 draws a plain rectangle.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
