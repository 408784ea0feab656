/*
 * Connects PermissionRequestDialog's views to its code. The constructor looks up four views in
 * source and stores the agree button in target.tvAgree. It then routes taps on all four views to
 * target.onClick through debouncing listeners. The one-argument constructor uses the dialog itself
 * as source, which is how ButterKnife.bind(this) reaches it, and unbind reverses all of this once.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class PermissionRequestDialog_ViewBinding implements Unbinder {
  private PermissionRequestDialog target;

  private View agreeView;
  private View cancelView;
  private View agreementView;
  private View privacyView;

  public PermissionRequestDialog_ViewBinding(PermissionRequestDialog target) {
    this(target, target);
  }

  public PermissionRequestDialog_ViewBinding(final PermissionRequestDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the given description when the id is absent from
    // source, so a layout missing any of these views breaks binding during onCreate.
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree'", TextView.class);
    agreeView = view;
    // DebouncingOnClickListener drops taps arriving shortly after an accepted one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_Agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_yisi, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionRequestDialog target = this.target;
    // A second unbind is an error rather than a no-op, since the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
