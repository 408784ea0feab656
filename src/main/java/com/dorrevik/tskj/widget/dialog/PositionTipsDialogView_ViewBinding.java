/*
 * Binds PositionTipsDialogView's commit and close views to its onClick through debouncing click
 * listeners. It keeps both views only so unbind can detach those listeners later, and it sets no
 * fields on the dialog.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class PositionTipsDialogView_ViewBinding implements Unbinder {
  private PositionTipsDialogView target;

  private View commitView;
  private View closeView;

  public PositionTipsDialogView_ViewBinding(PositionTipsDialogView target) {
    this(target, target);
  }

  public PositionTipsDialogView_ViewBinding(final PositionTipsDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the description string when the id is not in source,
    // so both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.layout_position_tips_dialog_tv_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_position_tips_dialog_tv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
