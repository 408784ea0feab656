/*
 * Lays out a horizontal strip of title views from an adapter, with the adapter's indicator stacked
 * over them in the same FrameLayout. init() rebuilds everything whenever the adapter or adjust
 * mode changes. onLayout records each title's bounds and passes them to the indicator.
 * onPageScrolled uses those bounds to give each title its shown fraction, to forward the scroll to
 * the indicator and, when scrollable, to scroll the strip. mCurrentIndex, mScrollPosition and
 * mScrollOffset carry the last reported state across rebuilds and layouts.
 */
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 横向标题条：adapter 给出的标题依次排开，指示器画在标题之上。adjustMode 为 true 时标题平分宽度，
 * 否则标题按内容宽度排列并可横向滚动，滚动时当前位置停在宽度的 scrollPivotX 处。
 * 由 ViewPagerIndicator 转交 ViewPager 的滑动与选中。
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Fraction of the visible width at which the current title's centre is held while scrolling;
     * 0.5 keeps it centred. It takes effect on the next scroll, with no rebuild.
     */
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    /**
     * Bounds in the strip's coordinates, filled in onLayout; the list is empty until the first
     * layout, and scrolling is skipped while it is.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollPosition;
    private float mScrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) {
            init();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    private void init() {
        // Everything built by an earlier init is dropped, so repeated calls never duplicate
        // titles.
        removeAllViews();
        mTitleViews.clear();
        mTitleBounds.clear();
        mScrollView = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        strip.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the strip to the view's width when the titles together are
            // narrower.
            mScrollView.setFillViewport(true);
            mScrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            mTitleViews.add(titleView);
            // Titles that are not Views are still notified of fractions and selection but never
            // laid out.
            if (titleView instanceof View) {
                // In adjust mode a zero width with weight 1 splits the width equally; otherwise
                // each title takes its own content width.
                LinearLayout.LayoutParams params = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, params);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // Added after the title container, so it draws on top of the titles.
            strip.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Reapplies the previous selection, clamped to the new size: index 5 with 3 titles becomes
        // 2, and with no titles it becomes 0 and no title is notified.
        onPageSelected(Math.min(mCurrentIndex, Math.max(count - 1, 0)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onTitleBoundsChanged(mTitleBounds);
        }
        // Replays the last scroll state so the indicator and the scroll position follow the new
        // bounds.
        onPageScrolled(mScrollPosition, mScrollOffset);
    }

    public void onPageScrolled(int position, float positionOffset) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            float fraction = 0f;
            if (i == position) {
                // For example, position 1 with offset 0.3 gives title 1 a fraction of 0.7, title 2
                // a fraction of 0.3 and every other title 0.
                fraction = 1f - positionOffset;
            } else if (i == position + 1) {
                fraction = positionOffset;
            }
            mTitleViews.get(i).onShownFraction(i, count, fraction);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset);
        }
        if (mScrollView != null && position >= 0 && position < mTitleBounds.size()) {
            float currentCenter = mTitleBounds.get(position).exactCenterX();
            float nextCenter = position + 1 < mTitleBounds.size()
                    ? mTitleBounds.get(position + 1).exactCenterX() : currentCenter;
            // For example, centres 150 and 250 at offset 0.3 give 180; with width 400 and pivot
            // 0.5 the target is -20, which HorizontalScrollView clamps to 0.
            float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
            mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mScrollPosition = position;
        // Selection resets the offset but neither moves the indicator nor scrolls; both happen on
        // the next onPageScrolled or layout.
        mScrollOffset = 0f;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitleViews.get(i).onSelected(i, count);
            } else {
                mTitleViews.get(i).onDeselected(i, count);
            }
        }
    }
}
