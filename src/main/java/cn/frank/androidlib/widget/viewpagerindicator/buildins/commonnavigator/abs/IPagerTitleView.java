package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

/**
 * 指示器中的一个标题。
 */
public interface IPagerTitleView {

    /**
     * 所在页成为当前页
     */
    void onSelected(int index, int totalCount);

    /**
     * 所在页不再是当前页
     */
    void onDeselected(int index, int totalCount);

    /**
     * 滑动过程中所在页显示的比例：1 为完全显示，0 为不显示。
     */
    void onShownFraction(int index, int totalCount, float fraction);
}
