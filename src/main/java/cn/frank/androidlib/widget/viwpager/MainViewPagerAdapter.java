/*
 * Hands a fixed list of Fragments, owned by the caller, to a ViewPager, one per position.
 */
package cn.frank.androidlib.widget.viwpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页 ViewPager 的 Fragment 适配器。页面切换时通过 setUserVisibleHint 通知 Fragment 可见性（懒加载依赖它）。
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;

    public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; a position outside the list throws.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager has no position to request from getItem.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
