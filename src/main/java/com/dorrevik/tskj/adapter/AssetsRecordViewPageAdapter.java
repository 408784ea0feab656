/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order;
 * FragmentPagerAdapter asks getCount for the page total and getItem for each page it builds.
 */
package com.dorrevik.tskj.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 资产记录页的 ViewPager 适配器：每页一个 Fragment，顺序即列表顺序。
 */
public class AssetsRecordViewPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;

    public AssetsRecordViewPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
        // pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
