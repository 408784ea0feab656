/*
 * Connects a SignTipsDialogView to its layout: the constructor fills seven of the dialog's view
 * fields, attaches click handlers to three more views and routes all three to the dialog's one
 * onClick, and unbind undoes both. The three clickable views are kept in fields so their listeners
 * can be removed later. unbind works only once and throws on a second call.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class SignTipsDialogView_ViewBinding implements Unbinder {
  private SignTipsDialogView target;

  private View view2131297718;

  private View view2131297720;

  private View view2131297715;

  @UiThread
  public SignTipsDialogView_ViewBinding(SignTipsDialogView target) {
    this(target, target);
  }

  @UiThread
  public SignTipsDialogView_ViewBinding(final SignTipsDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message, so a layout that drops one of these ids fails at bind time.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.llSeniorSign = Utils.findRequiredViewAsType(source, R.id.ll_senior_sign, "field 'llSeniorSign'", LinearLayout.class);
    target.tvMineCoins = Utils.findRequiredViewAsType(source, R.id.tv_mine_coins, "field 'tvMineCoins'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_item, "method 'onClick'");
    view2131297718 = view;
    // The debouncing listener drops taps that arrive too close together, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onClick'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_senior, "method 'onClick'");
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the dialog's fields be nulled after this.target has been cleared.
    SignTipsDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToday = null;
    target.tvContinue = null;
    target.flAd = null;
    target.ivAd = null;
    target.llSeniorSign = null;
    target.tvMineCoins = null;
    target.ivFlag = null;

    // Removing the listeners drops the handlers that reference the dialog, so these views no
    // longer keep it reachable.
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
  }
}
