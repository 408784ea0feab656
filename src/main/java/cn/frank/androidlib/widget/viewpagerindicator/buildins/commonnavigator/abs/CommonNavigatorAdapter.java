/*
 * Abstract source that a navigator asks for its page count, one title view per index, and one
 * shared indicator.
 */
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * 为 CommonNavigator 提供标题数量、每个标题和指示器。
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
