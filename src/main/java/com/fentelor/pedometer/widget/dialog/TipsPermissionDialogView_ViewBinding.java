/*
 * Wires four views of a TipsPermissionDialogView to its one onClick: the cancel and confirm
 * buttons and the two link views. unbind removes those listeners. The target has no bound view
 * fields, so the binding holds only the target and the four views.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class TipsPermissionDialogView_ViewBinding implements Unbinder {
  private TipsPermissionDialogView target;

  private View view2131297728;

  private View view2131297729;

  private View view2131297730;

  private View view2131297731;

  @UiThread
  public TipsPermissionDialogView_ViewBinding(TipsPermissionDialogView target) {
    this(target, target);
  }

  @UiThread
  public TipsPermissionDialogView_ViewBinding(final TipsPermissionDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout. Each view is stored in its own
    // field so that unbind can still reach it after the local is reused.
    view = Utils.findRequiredView(source, R.id.tv_permission_cancel, "method 'onClick'");
    view2131297728 = view;
    // The debouncing wrapper drops taps that follow too closely, so a quick double tap cannot
    // dismiss the popup and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_submit, "method 'onClick'");
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131297730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onClick'");
    view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, rather than detaching the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
    view2131297731.setOnClickListener(null);
    view2131297731 = null;
  }
}
