/*
 * Reuses the asset-record pager unchanged for the invitation-record screen, so the given fragments
 * become the pages in list order and only the current page is resumed.
 */
package com.dorrevik.tskj.adapter.invitation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrevik.tskj.adapter.AssetsRecordViewPageAdapter;

import java.util.List;

/**
 * 邀请记录页的 ViewPager 适配器：与资产记录页相同，每页一个 Fragment，顺序即列表顺序。
 */
public class InvitationRecordViewPageAdapter extends AssetsRecordViewPageAdapter {

    public InvitationRecordViewPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
