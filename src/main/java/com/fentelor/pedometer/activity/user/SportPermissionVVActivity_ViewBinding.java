/*
 * Butter Knife binding for SportPermissionVVActivity. Construction routes clicks on
 * act_vv_sport_n_btn_setting to the activity's onViewClicked. unbind detaches that listener and
 * clears the target, and it may run only once.
 */
package com.fentelor.pedometer.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class SportPermissionVVActivity_ViewBinding implements Unbinder {
  private SportPermissionVVActivity target;

  private View view7f0900a0;

  public SportPermissionVVActivity_ViewBinding(SportPermissionVVActivity target) {
    // Searches the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportPermissionVVActivity_ViewBinding(final SportPermissionVVActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, using the quoted description, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.act_vv_sport_n_btn_setting, "method 'onViewClicked'");
    view7f0900a0 = view;
    // The debouncing listener suppresses rapid repeated clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise reach a listener reference that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
