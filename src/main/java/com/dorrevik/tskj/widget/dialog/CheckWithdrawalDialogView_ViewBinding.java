/*
 * Links CheckWithdrawalDialogView to its layout. The constructor looks up the three text views and
 * both buttons by id under source, assigns the text views to the target's fields and routes taps
 * through DebouncingOnClickListener to target.onClick. unbind reverses all of this and can run
 * only once.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class CheckWithdrawalDialogView_ViewBinding implements Unbinder {
  private CheckWithdrawalDialogView target;

  /**
   * Cancel view kept so unbind can detach its listener; view7f08077b does the same for the submit
   * view.
   */
  private View view7f08077a;

  private View view7f08077b;

  public CheckWithdrawalDialogView_ViewBinding(CheckWithdrawalDialogView target) {
    // Uses the target itself as the root view for every lookup.
    this(target, target);
  }

  public CheckWithdrawalDialogView_ViewBinding(final CheckWithdrawalDialogView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f08077a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f08077b = view;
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
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvAccount = null;
    target.tvName = null;

    view7f08077a.setOnClickListener(null);
    view7f08077a = null;
    view7f08077b.setOnClickListener(null);
    view7f08077b = null;
  }
}
