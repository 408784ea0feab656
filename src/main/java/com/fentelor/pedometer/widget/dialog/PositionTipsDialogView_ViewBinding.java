/*
 * Attaches debouncing click listeners to tv_report and tv_completed that forward to
 * PositionTipsDialogView.onClick, and removes them on unbind. The dialog has no bound view fields,
 * so only the two clickable views are found and stored.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class PositionTipsDialogView_ViewBinding implements Unbinder {
  private PositionTipsDialogView target;

  private View submitClickView;

  private View closeClickView;

  public PositionTipsDialogView_ViewBinding(PositionTipsDialogView target) {
    this(target, target);
  }

  public PositionTipsDialogView_ViewBinding(final PositionTipsDialogView target, View source) {
    this.target = target;

    View view;
    // A missing tv_report or tv_completed makes findRequiredView throw during construction.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a second unbind throw; unlike the other bindings, there are no dialog
    // fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
