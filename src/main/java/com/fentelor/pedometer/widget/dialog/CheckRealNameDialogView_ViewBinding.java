/*
 * Binds a CheckRealNameDialogView to its layout by looking up four required views by id and
 * storing them in the target's fields. tvCancel and tvSubmit also forward clicks through a
 * DebouncingOnClickListener to target.onClick. Their views are kept so unbind can later detach
 * those listeners. unbind nulls all four fields and throws IllegalStateException on a second call.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckRealNameDialogView_ViewBinding implements Unbinder {
  private CheckRealNameDialogView target;

  private View view2131297599;

  private View view2131297600;

  /**
   * Uses the target view itself as the root to search for its children.
   */
  public CheckRealNameDialogView_ViewBinding(CheckRealNameDialogView target) {
    this(target, target);
  }

  public CheckRealNameDialogView_ViewBinding(final CheckRealNameDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must define both buttons.
    view = Utils.findRequiredView(source, 2131297599, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, 2131297599, "field 'tvCancel'", TextView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297600, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, 2131297600, "field 'tvSubmit'", TextView.class);
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, 2131297602, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, 2131297601, "field 'tvIdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckRealNameDialogView target = this.target;
    // target is cleared first, so only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvName = null;
    target.tvIdCard = null;

    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
  }
}
