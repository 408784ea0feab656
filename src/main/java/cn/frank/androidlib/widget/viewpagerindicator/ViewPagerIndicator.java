/*
 * Container that holds at most one CommonNavigator filling it, and forwards page scroll and
 * selection events to it. Events that arrive while no navigator is set are dropped.
 */
package cn.frank.androidlib.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

/**
 * ViewPager 的标题指示器容器，显示 setNavigator 设置的 CommonNavigator，
 * 由 ViewPagerHelper.bind 接收 ViewPager 的滑动与选中。
 */
public class ViewPagerIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again does nothing, which avoids removing and re-adding the
        // same child.
        if (mNavigator == navigator) {
            return;
        }
        // Removing first leaves only the new navigator; passing null just empties the container.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
