/*
 * Looks up the register-tip popup's get and close views and sends their taps to the target's
 * onClick. Both views are kept so unbind can remove their listeners. No target fields are
 * assigned, so unbind only clears the target reference and the two listeners, and it throws if
 * called twice.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class NewRegisterTipDialogView_ViewBinding implements Unbinder {
  private NewRegisterTipDialogView target;

  private View viewGet;

  private View viewClose;

  public NewRegisterTipDialogView_ViewBinding(NewRegisterTipDialogView target) {
    this(target, target);
  }

  public NewRegisterTipDialogView_ViewBinding(NewRegisterTipDialogView target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with an error that names the onClick method.
    view = Utils.findRequiredView(source, R.id.layout_new_register_tip_tv_get, "method 'onClick'");
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views route to the same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.layout_new_register_tip_iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewGet.setOnClickListener(null);
    viewGet = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
