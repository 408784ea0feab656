/*
 * Routes taps on the single action button of a VipTipsDialogView to its onClick through a
 * debouncing listener, and removes that listener in unbind.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class VipTipsDialogView_ViewBinding implements Unbinder {
  private VipTipsDialogView target;

  private View view2131297752;

  @UiThread
  public VipTipsDialogView_ViewBinding(VipTipsDialogView target) {
    this(target, target);
  }

  @UiThread
  public VipTipsDialogView_ViewBinding(final VipTipsDialogView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_go_vip, "method 'onClick'");
    view2131297752 = view;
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
    // Only the first call detaches the listener; a later call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297752.setOnClickListener(null);
    view2131297752 = null;
  }
}
