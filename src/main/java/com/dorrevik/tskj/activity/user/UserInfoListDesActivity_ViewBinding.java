/*
 * Butter Knife binding for UserInfoListDesActivity. Construction fills the four TextView fields
 * and routes back-view clicks to onViewClicked. unbind nulls those fields and the listener, and it
 * may run only once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class UserInfoListDesActivity_ViewBinding implements Unbinder {
  private UserInfoListDesActivity target;

  private View view7f0900b7;

  public UserInfoListDesActivity_ViewBinding(UserInfoListDesActivity target) {
    // Uses the window decor view as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListDesActivity_ViewBinding(final UserInfoListDesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is missing or not a TextView. No field
    // stays null after a successful bind.
    target.tvTtile = Utils.findRequiredViewAsType(source, R.id.act_user_info_list_des_tv_ttile, "field 'tvTtile'", TextView.class);
    target.tvScenario = Utils.findRequiredViewAsType(source, R.id.act_user_info_list_des_tv_scenario, "field 'tvScenario'", TextView.class);
    target.tvObjective = Utils.findRequiredViewAsType(source, R.id.act_user_info_list_des_tv_objective, "field 'tvObjective'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.act_user_info_list_des_tv_detail, "field 'tvDetail'", TextView.class);
    // Only the back view gets a click listener; the TextViews are display only.
    view = Utils.findRequiredView(source, R.id.act_user_info_list_des_tv_back, "method 'onViewClicked'");
    view7f0900b7 = view;
    // Debouncing drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the TextView fields be cleared after this.target is reset.
    UserInfoListDesActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, initView's text updates would throw a NullPointerException if they ran.
    target.tvTtile = null;
    target.tvScenario = null;
    target.tvObjective = null;
    target.tvDetail = null;

    // Removing the listener stops later clicks from calling into the unbound activity.
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
