/*
 * Wires the cancel and confirm buttons of a TipsFocusDialogView to its onClick, and unbind undoes
 * that. The binding fills no view fields, so it keeps only the target and the two buttons, and it
 * keeps the buttons so their listeners can be removed.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class TipsFocusDialogView_ViewBinding implements Unbinder {
  private TipsFocusDialogView target;

  private View view2131297726;

  private View view2131297727;

  @UiThread
  public TipsFocusDialogView_ViewBinding(TipsFocusDialogView target) {
    this(target, target);
  }

  @UiThread
  public TipsFocusDialogView_ViewBinding(final TipsFocusDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id and names onClick in the message. With the one-argument
    // constructor, the search runs within the dialog's own view hierarchy.
    view = Utils.findRequiredView(source, R.id.tv_focus_cancel, "method 'onClick'");
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus_submit, "method 'onClick'");
    view2131297727 = view;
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
    // A second call throws, since the first call clears target. The target has no bound fields to
    // null, so it need not be copied to a local first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
  }
}
