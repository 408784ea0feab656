/*
 * Title that chooses between the colours SimplePagerTitleView stores from how much of its page is
 * shown during a swipe.
 */
package cn.frank.androidlib.widget.viewpagerindicator.ext;

import android.content.Context;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 滑动中颜色随页面翻转的标题：所在页显示过半时即显示 selectedColor。
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onShownFraction(int index, int totalCount, float fraction) {
        // The test is >=, so a fraction of exactly 0.5 already shows the selected colour.
        setTextColor(fraction >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
