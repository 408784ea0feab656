/*
 * Binds a CheckWithdrawalDialogView to its layout. Three required text views are looked up by id
 * and stored in the target. Two more views have no field and only get a DebouncingOnClickListener
 * that calls target.onClick; they are kept here solely so unbind can remove their listeners.
 * unbind also nulls the text fields and throws on a second call.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckWithdrawalDialogView_ViewBinding implements Unbinder {
  private CheckWithdrawalDialogView target;

  private View view2131297603;

  private View view2131297604;

  public CheckWithdrawalDialogView_ViewBinding(CheckWithdrawalDialogView target) {
    this(target, target);
  }

  public CheckWithdrawalDialogView_ViewBinding(final CheckWithdrawalDialogView target,
      View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297606, "field 'tvMoney'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, 2131297605, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131297607, "field 'tvName'", TextView.class);
    // No field receives this view, but the layout must still contain the id or findRequiredView
    // throws; the dialog's onClick maps this id to onClickCancel.
    view = Utils.findRequiredView(source, 2131297603, "method 'onClick'");
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dialog's onClick maps this id to onClickSubmit.
    view = Utils.findRequiredView(source, 2131297604, "method 'onClick'");
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckWithdrawalDialogView target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvAccount = null;
    target.tvName = null;

    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;
  }
}
