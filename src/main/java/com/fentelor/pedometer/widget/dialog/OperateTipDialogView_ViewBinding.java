/*
 * Binds the submit button and two text views of OperateTipDialogView and routes clicks on the
 * button to its onClick. unbind clears all three fields and removes the listener, and may run only
 * once.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OperateTipDialogView_ViewBinding implements Unbinder {
  private OperateTipDialogView target;

  private View view2131297679;

  public OperateTipDialogView_ViewBinding(OperateTipDialogView target) {
    this(target, target);
  }

  public OperateTipDialogView_ViewBinding(OperateTipDialogView target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both as the field and as the click target. The message names both, so
    // a missing id reports both uses.
    view = Utils.findRequiredView(source, 2131297679, "field 'tvSubmit' and method 'onClick'");
    // castView checks that the view is a TextView before it is stored in tvSubmit.
    target.tvSubmit = Utils.castView(view, 2131297679, "field 'tvSubmit'", TextView.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views are looked up after the listener is attached, so their absence throws only
    // after the listener is in place.
    target.tvContent = Utils.findRequiredViewAsType(source, 2131297680, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297681, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OperateTipDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references once unbound.
    target.tvSubmit = null;
    target.tvContent = null;
    target.tvTitle = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
