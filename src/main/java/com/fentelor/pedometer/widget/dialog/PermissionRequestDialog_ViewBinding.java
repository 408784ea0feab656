/*
 * Wires PermissionRequestDialog to its layout. The constructor finds tv_agree, check_box3,
 * check_box2 and textView3 as typed fields, and it fails when one is absent or of another type. It
 * also attaches debouncing click listeners that forward to target.onClick for tv_agree,
 * img_close_btn, tv_user and tv_private. The clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class PermissionRequestDialog_ViewBinding implements Unbinder {
  private PermissionRequestDialog target;

  private View tvAgreeClickView;

  private View closeClickView;

  private View userAgreementClickView;

  private View privacyPolicyClickView;

  public PermissionRequestDialog_ViewBinding(PermissionRequestDialog target) {
    // Using the dialog as its own source means every id is searched within the dialog's view tree.
    this(target, target);
  }

  public PermissionRequestDialog_ViewBinding(final PermissionRequestDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", LinearLayout.class);
    tvAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.check_box3, "field 'checkBox3'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check_box2, "field 'checkBox2'", CheckBox.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // The close, user-agreement and privacy views have no field on the dialog, so only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.img_close_btn, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    privacyPolicyClickView = view;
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
    // Clearing target first makes a repeated unbind throw instead of touching click views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.checkBox3 = null;
    target.checkBox2 = null;
    target.textView3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;
  }
}
