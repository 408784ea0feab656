/*
 * Binds the red-result dialog's views into the target's fields and sends taps on its get and close
 * images to the target's onClick. The constructor looks up seven typed views and two clickable
 * views under the given root, and fails on any missing id or wrong view type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once; it nulls every
 * bound field on the target and clears both listeners.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class NewRedResutDialogView_ViewBinding implements Unbinder {
  private NewRedResutDialogView target;

  private View viewGet;

  private View viewClose;

  /**
   * Uses the dialog itself as the root, so every id must be found inside the dialog's own view
   * tree.
   */
  public NewRedResutDialogView_ViewBinding(NewRedResutDialogView target) {
    this(target, target);
  }

  /**
   * The string passed with each lookup names the field or method only for the error raised when
   * the id is absent or has the wrong type.
   */
  public NewRedResutDialogView_ViewBinding(NewRedResutDialogView target, View source) {
    this.target = target;

    View view;
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_ll_money, "field 'llMoney'", LinearLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.layout_red_result_ll_none, "field 'llNone'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_tv_withdrawTip, "field 'tvWithdrawTip'", TextView.class);
    target.tvCurMoney = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_tv_curMoney, "field 'tvCurMoney'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_flAd, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.layout_new_red_result_dialog_ivAdBG, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_new_red_result_dialog_iv_get, "method 'onClick'");
    viewGet = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_red_result_dialog_iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRedResutDialogView target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMoney = null;
    target.llNone = null;
    target.tvMoney = null;
    target.tvWithdrawTip = null;
    target.tvCurMoney = null;
    target.flAd = null;
    target.ivAd = null;

    // Removing the listeners stops taps from reaching a target whose fields are now null.
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
