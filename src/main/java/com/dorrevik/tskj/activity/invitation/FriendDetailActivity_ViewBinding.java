/*
 * Connects `FriendDetailActivity`'s indicator and pager fields to their views and routes clicks on
 * one more view to its `onClick`. `unbind` clears those fields and that listener, and it may run
 * only once.
 */
package com.dorrevik.tskj.activity.invitation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;

import com.dorrevik.tskj.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  /**
   * Kept so `unbind` can remove the click listener from this view.
   */
  private View view2131624050;

  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_goods_search_et_content, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_goods_search_ivBack, "field 'mViewPager'", ViewPager.class);
    // This view is looked up only to attach the click handler; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.activity_goods_pay_result_tvWingDes, "method 'onClick'");
    view2131624050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // `target` is null after the first `unbind`, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;

    view2131624050.setOnClickListener(null);
    view2131624050 = null;
  }
}
