package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 标题下方跟随 ViewPager 移动的指示器。
 */
public interface IPagerIndicator {

    /**
     * 标题排好后给出每个标题在标题条中的位置
     */
    void onTitleBoundsChanged(List<Rect> titleBounds);

    /**
     * ViewPager 滑动：position 页向 position + 1 页移动了 positionOffset
     */
    void onPageScrolled(int position, float positionOffset);
}
