/*
 * Connects the dialog's four buttons to its onClick method. The constructor finds each button by
 * id in the source view, keeps it in a field and installs a debouncing listener that forwards the
 * clicked view. unbind detaches those listeners and drops every reference, and may run only once.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class ShareInvitationSelectDialog_ViewBinding implements Unbinder {
  private ShareInvitationSelectDialog target;

  private View view7f0905a4;

  private View view7f0905a8;

  private View view7f0905a3;

  private View view7f0905a9;

  public ShareInvitationSelectDialog_ViewBinding(ShareInvitationSelectDialog target) {
    // The dialog is itself a view, so it serves as both the target and the view searched for
    // buttons.
    this(target, target);
  }

  public ShareInvitationSelectDialog_ViewBinding(final ShareInvitationSelectDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the inflated layout; the text names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    view7f0905a4 = view;
    // Debouncing suppresses a rapid repeat click, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_circle, "method 'onClick'");
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_moments, "method 'onClick'");
    view7f0905a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops later clicks from reaching a dialog whose bindings were
    // released.
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
  }
}
