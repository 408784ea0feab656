/*
 * Sends taps on the withdrawal-success popup's OK view to the dialog's onClick, wrapped in a
 * DebouncingOnClickListener so that quick repeat taps are dropped. It holds the dialog and the OK
 * view between bind and unbind. unbind throws if it is called twice, and otherwise removes the
 * click listener and drops both references.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class WithdrawalSucessDialogView_ViewBinding implements Unbinder {
  private WithdrawalSucessDialogView target;

  private View okView;

  public WithdrawalSucessDialogView_ViewBinding(WithdrawalSucessDialogView target) {
    this(target, target);
  }

  public WithdrawalSucessDialogView_ViewBinding(final WithdrawalSucessDialogView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_withdrawal_sucess_dialog_tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalSucessDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    okView.setOnClickListener(null);
    okView = null;
  }
}
