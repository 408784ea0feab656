/*
 * Registers a page-change listener that forwards scroll offsets and selections from the ViewPager
 * to the indicator.
 */
package cn.frank.androidlib.widget.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 把 ViewPager 的滑动与选中转给 ViewPagerIndicator。
 */
public class ViewPagerHelper {

    public static void bind(final ViewPagerIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The listener reports only later changes, so the current page is pushed once here; it
        // reaches a navigator only if setNavigator ran before bind.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
