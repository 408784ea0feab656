/*
 * Connects InvitationFragment to its layout. The constructor looks up each view that a fragment
 * field needs and each clickable view, treating every one as required, and routes all clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fragment
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class InvitationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private InvitationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View view2131231763;

  private View view2131231766;

  private View view2131231767;

  private View view2131231755;

  private View view2131231756;

  private View view2131231772;

  private View view2131231771;

  /**
   * source is the root view that holds every id. Each required lookup fails if its id is absent,
   * and the quoted field or method name goes into the failure message.
   */
  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    // All fields are assigned before any listener is attached, so onViewClicked runs only after
    // every bound view is in place.
    target.llMineInvitationer = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_tv_name, "field 'llMineInvitationer'", LinearLayout.class);
    target.tvMineInvitationCode = Utils.findRequiredViewAsType(source, R.id.layout_coins_result_dialog_tv_total_wing, "field 'tvMineInvitationCode'", TextView.class);
    target.etMineInvitationerCode = Utils.findRequiredViewAsType(source, R.id.layout_coins_result_dialog_tv_wing, "field 'etMineInvitationerCode'", EditText.class);
    target.tvFriendNumber = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_tv_money, "field 'tvFriendNumber'", TextView.class);
    target.tvTodayFriendMoney = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv, "field 'tvTodayFriendMoney'", TextView.class);
    target.tvTotalFriendMoney = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv_left, "field 'tvTotalFriendMoney'", TextView.class);
    target.tvMineInviterName = Utils.findRequiredViewAsType(source, R.id.layout_common_content_container, "field 'tvMineInviterName'", TextView.class);
    target.llMineInviterName = Utils.findRequiredViewAsType(source, R.id.layout_checkout_name_sucess_dialog_iv_close, "field 'llMineInviterName'", LinearLayout.class);
    target.tvGameMoney = Utils.findRequiredViewAsType(source, R.id.layout_coins_result_dialog_ivFlag, "field 'tvGameMoney'", TextView.class);
    target.tvGameMoneyTempSetting = Utils.findRequiredViewAsType(source, R.id.layout_coins_result_dialog_iv_close, "field 'tvGameMoneyTempSetting'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_cancel, "field 'flAd'", FrameLayout.class);
    // These seven click ids match the @OnClick list on onViewClicked; each listener passes on the
    // clicked view, whose id picks the branch there.
    view = Utils.findRequiredView(source, R.id.layout_common_title_bar_container, "method 'onViewClicked'");
    view2131231763 = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap does
    // not start two requests or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coins_result_dialog_iv_get, "method 'onViewClicked'");
    view2131231766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coins_result_dialog_tv_time, "method 'onViewClicked'");
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_withdrawal_commit, "method 'onViewClicked'");
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_withdrawal_tv_account, "method 'onViewClicked'");
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_title_iv_right, "method 'onViewClicked'");
    view2131231772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coins_result_dialog_ivAdBG, "method 'onViewClicked'");
    view2131231771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and then cleared first, so a repeated call fails fast at the
    // check above.
    InvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views, because its fields are null.
    target.llMineInvitationer = null;
    target.tvMineInvitationCode = null;
    target.etMineInvitationerCode = null;
    target.tvFriendNumber = null;
    target.tvTodayFriendMoney = null;
    target.tvTotalFriendMoney = null;
    target.tvMineInviterName = null;
    target.llMineInviterName = null;
    target.tvGameMoney = null;
    target.tvGameMoneyTempSetting = null;
    target.flAd = null;

    // Removing each listener stops the views from holding the fragment through their click
    // handlers.
    view2131231763.setOnClickListener(null);
    view2131231763 = null;
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131231772.setOnClickListener(null);
    view2131231772 = null;
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}
