/*
 * Connects SignTipsDialogView to its layout. The constructor finds each required view by id, casts
 * it into the matching dialog field, and gives the two sign buttons and the close icon click
 * handlers that forward to the dialog's onClick. unbind reverses this by clearing the fields and
 * handlers, and it can succeed only once.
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

public class SignTipsDialogView_ViewBinding implements Unbinder {
  private SignTipsDialogView target;

  private View viewDefaultSign;

  private View viewSeniorSign;

  private View viewClose;

  /**
   * Uses the dialog itself as the root to search, since the views live in its own layout.
   */
  public SignTipsDialogView_ViewBinding(SignTipsDialogView target) {
    this(target, target);
  }

  public SignTipsDialogView_ViewBinding(final SignTipsDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_tv_today, "field 'tvToday'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_tv_continue, "field 'tvContinue'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_flAd, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_ivAdBG, "field 'ivAd'", ImageView.class);
    target.llSeniorSign = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_ll_seniorSign, "field 'llSeniorSign'", LinearLayout.class);
    target.tvMineCoins = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_tv_mineCoins, "field 'tvMineCoins'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.layout_sign_tips_dialog_ivFlag, "field 'ivFlag'", ImageView.class);
    // The three click views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.layout_sign_tips_dialog_tv_defaultSign, "method 'onClick'");
    viewDefaultSign = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession; the click guard
    // inside onClick then blocks any later choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign_tips_dialog_tv_seniorSign, "method 'onClick'");
    viewSeniorSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign_tips_dialog_iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignTipsDialogView target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToday = null;
    target.tvContinue = null;
    target.flAd = null;
    target.ivAd = null;
    target.llSeniorSign = null;
    target.tvMineCoins = null;
    target.ivFlag = null;

    // Clearing the listeners stops taps on a still-visible layout from reaching a dialog whose
    // fields are now null.
    viewDefaultSign.setOnClickListener(null);
    viewDefaultSign = null;
    viewSeniorSign.setOnClickListener(null);
    viewSeniorSign = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
