/*
 * Binds ivPeople and tvDes on CheckHealthActivity and sends debounced taps on the back icon to
 * onViewClicked. unbind nulls both fields and removes that listener, and it throws if called
 * twice.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class CheckHealthActivity_ViewBinding implements Unbinder {
  private CheckHealthActivity target;

  private View ivBackView;

  public CheckHealthActivity_ViewBinding(CheckHealthActivity target) {
    // Searches the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckHealthActivity_ViewBinding(final CheckHealthActivity target, View source) {
    this.target = target;

    View view;
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.act_check_health_iv_people, "field 'ivPeople'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_check_health_tv_des, "field 'tvDes'", TextView.class);
    // The back icon has no field on the activity; ivBackView is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.act_check_health_iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPeople = null;
    target.tvDes = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
