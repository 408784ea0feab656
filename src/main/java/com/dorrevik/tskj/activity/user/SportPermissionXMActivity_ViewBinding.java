/*
 * Butter Knife binding for SportPermissionXMActivity. Construction finds the setting button and
 * routes its clicks to onViewClicked; unbind detaches the listener and clears the target, once
 * only.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class SportPermissionXMActivity_ViewBinding implements Unbinder {
  private SportPermissionXMActivity target;

  private View view7f0900a1;

  public SportPermissionXMActivity_ViewBinding(SportPermissionXMActivity target) {
    // Searches the whole window decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SportPermissionXMActivity_ViewBinding(final SportPermissionXMActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, using the quoted description in the message, if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.act_sport_xm_n_btn_setting, "method 'onViewClicked'");
    view7f0900a1 = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
