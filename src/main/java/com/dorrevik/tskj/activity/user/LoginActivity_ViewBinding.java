/*
 * Connects LoginActivity's checkbox, tips row and ad container to their layout ids and sends
 * clicks on five views to its onClick method, which tells them apart by id. The clicked views are
 * kept in fields so that unbind can detach their listeners and clear every reference.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080095;

  private View view7f080097;

  private View view7f080098;

  private View view7f080094;

  private View view7f080187;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with a message naming the field if the id is missing or has a different type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_login_cb_agree, "field 'checkBox'", CheckBox.class);
    target.llNewTips = Utils.findRequiredViewAsType(source, R.id.act_login_ll_newTips, "field 'llNewTips'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.act_login_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.act_login_ll_btnLogin, "method 'onClick'");
    view7f080095 = view;
    // The debouncing listener drops rapid repeat taps, so the login button cannot start two WeChat
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tvXieYi, "method 'onClick'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tvYinSi, "method 'onClick'");
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_llXieYi, "method 'onClick'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_other, "method 'onClick'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.llNewTips = null;
    target.flAd = null;

    // Removing the listeners stops the views from keeping the activity in memory through the click
    // callbacks.
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
  }
}
