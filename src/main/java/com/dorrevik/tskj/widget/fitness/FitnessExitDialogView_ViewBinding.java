/*
 * Wires a FitnessExitDialogView's two buttons to its onClick and removes that wiring on unbind.
 * The constructor keeps each button it finds in its own field so that unbind can later detach that
 * button's listener.
 */
package com.dorrevik.tskj.widget.fitness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

/**
 * Routes clicks on exit_view and continue_view to onClick. No fields are bound.
 */
public class FitnessExitDialogView_ViewBinding implements Unbinder {
  private FitnessExitDialogView target;

  private View view2131296679;

  private View view2131296678;

  public FitnessExitDialogView_ViewBinding(FitnessExitDialogView target) {
    // The popup itself serves as the view root that the buttons are looked up in.
    this(target, target);
  }

  public FitnessExitDialogView_ViewBinding(final FitnessExitDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without either button fails at
    // bind time, not on tap.
    view = Utils.findRequiredView(source, R.id.exit_view, "method 'onClick'");
    view2131296679 = view;
    // A quick double tap reaches onClick once, so exit or continueFitness fires a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_view, "method 'onClick'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the constructor's target directly, so removing them, not nulling the
    // field, is what stops clicks reaching the popup.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
