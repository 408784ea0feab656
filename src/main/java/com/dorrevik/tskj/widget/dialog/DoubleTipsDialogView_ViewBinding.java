/*
 * Connects DoubleTipsDialogView's fields to views found by id, routes taps on the cancel and
 * submit views to its onClick, and undoes both in unbind. The one-argument constructor searches
 * inside the popup view itself. Construction throws IllegalStateException naming the field if a
 * required id is missing or the view has another type.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class DoubleTipsDialogView_ViewBinding implements Unbinder {
  private DoubleTipsDialogView target;

  private View view7f09055a;

  private View view7f09055b;

  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target) {
    this(target, target);
  }

  public DoubleTipsDialogView_ViewBinding(final DoubleTipsDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_double_tips_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_double_tips_cancel, "field 'tvCancel'", TextView.class);
    view7f09055a = view;
    // The debouncing listener drops further taps until a posted task re-enables clicks, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_tips_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_double_tips_submit, "field 'tvSubmit'", TextView.class);
    view7f09055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_double_tips_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleTipsDialogView target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f09055b.setOnClickListener(null);
    view7f09055b = null;
  }
}
