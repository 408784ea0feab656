/*
 * Connects UserSetActivity to its layout. Two TextViews are looked up into the activity's fields,
 * and five views get debounced listeners that all call onClick, which tells them apart by view id.
 * Each clickable view is kept in its own field only so that unbind can detach its listener. unbind
 * clears the activity's two fields, removes the five listeners and nulls target, so any later call
 * throws.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

/**
 * Binds UserSetActivity's two texts; its five click targets all go to onClick.
 */
public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  private View viewBack;

  private View viewNickname;

  private View viewPhone;

  private View viewCancellation;

  private View viewLogout;

  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // The whole window is searched, so the activity's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView throws here, and the message names the field.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_set_iv_back, "method 'onClick'");
    viewBack = view;
    // The listener calls target directly, so it holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_nickname, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_cancellation, "method 'onClick'");
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_tv_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvPhone = null;

    // Listeners are removed before the references are dropped, which stops the views from calling
    // onClick on a finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
