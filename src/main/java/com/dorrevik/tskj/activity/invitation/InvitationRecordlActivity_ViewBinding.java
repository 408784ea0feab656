/*
 * Binds InvitationRecordlActivity's pager, tab indicator and two text views from a root view, and
 * sends clicks on one more view to the activity's onClick. unbind clears those fields, detaches
 * the listener and throws if called a second time.
 */
package com.dorrevik.tskj.activity.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;

import com.dorrevik.tskj.R;

public class InvitationRecordlActivity_ViewBinding implements Unbinder {
  private InvitationRecordlActivity target;

  private View view7f0801bf;

  public InvitationRecordlActivity_ViewBinding(InvitationRecordlActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationRecordlActivity_ViewBinding(final InvitationRecordlActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvFriendNumber = Utils.findRequiredViewAsType(source, R.id.activity_raking_list_item_ivHeadimg, "field 'tvFriendNumber'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.activity_raking_list_item_tvMoney, "field 'tvTotalMoney'", TextView.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_more_xian_wan_game_vp, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_raking_list_item_tvName, "field 'mViewPager'", ViewPager.class);
    // The view is kept in a field only so unbind can detach its listener; the debouncing listener
    // drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.activity_more_xian_wan_game_tvMoneyText, "method 'onClick'");
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationRecordlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendNumber = null;
    target.tvTotalMoney = null;
    target.mViewPagerIndicator = null;
    target.mViewPager = null;

    // The listener holds the activity, so removing it stops the view from keeping the activity
    // reachable.
    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
  }
}
