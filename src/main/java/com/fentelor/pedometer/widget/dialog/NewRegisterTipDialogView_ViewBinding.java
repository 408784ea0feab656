/*
 * Connects the two buttons of NewRegisterTipDialogView to its onClick through debouncing
 * listeners, and disconnects them in unbind. No fields of the dialog are bound.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewRegisterTipDialogView_ViewBinding implements Unbinder {
  private NewRegisterTipDialogView target;

  private View view2131297673;

  private View view2131297675;

  /**
   * The dialog itself serves as the root for the view lookups.
   */
  public NewRegisterTipDialogView_ViewBinding(NewRegisterTipDialogView target) {
    this(target, target);
  }

  public NewRegisterTipDialogView_ViewBinding(NewRegisterTipDialogView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, 2131297675, "method 'onClick'");
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297673, "method 'onClick'");
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Since no fields are bound, unbind only removes the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
  }
}
