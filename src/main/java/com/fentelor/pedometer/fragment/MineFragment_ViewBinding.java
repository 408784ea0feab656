/*
 * Connects a MineFragment to the views of an inflated layout. The constructor finds each required
 * view by id, assigns ten of them to the fragment's fields, and gives seven a debounced click
 * listener that forwards to the fragment's onViewClicked. Each clickable view is also kept in one
 * of this object's view fields so that unbind can later detach its listener. unbind must be called
 * once, after construction; it nulls the fragment's fields and clears the listeners, and a second
 * call throws.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.androidlib.widget.CircleImageView;
import com.fentelor.pedometer.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * This field exists only so unbind can remove the listener set on this view. The other view
   * fields below serve the same role.
   */
  private View view2131296775;

  private View view2131296800;

  private View view2131296788;

  private View view2131296785;

  private View view2131296778;

  private View view2131296777;

  private View view2131296779;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. The library puts it in the
    // exception thrown when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", CircleImageView.class);
    view2131296775 = view;
    // The listener captures the constructor's final target parameter rather than this.target, so
    // it keeps the fragment reachable until unbind clears it from the view. Rapid repeat clicks
    // are dropped before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same handler, so the fragment has to tell the views
        // apart from the clicked view passed in.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no listener.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131296796, "field 'tvMoney'", TextView.class);
    target.tvToWithdrawl = Utils.findRequiredViewAsType(source, R.id.tv_to_withdrawl, "field 'tvToWithdrawl'", TextView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, 2131296774, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_withdraw, "field 'llTopWithdraw' and method 'onViewClicked'");
    target.llTopWithdraw = Utils.castView(view, R.id.ll_top_withdraw, "field 'llTopWithdraw'", LinearLayout.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assets, "field 'llAssets' and method 'onViewClicked'");
    target.llAssets = Utils.castView(view, R.id.ll_assets, "field 'llAssets'", LinearLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets a listener but no fragment field, so the reference in view2131296777 is the
    // only one this binding keeps.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_ser, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading target and clearing it first makes a second unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be released while the
    // fragment itself lives on.
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvToWithdrawl = null;
    target.tvCoins = null;
    target.flAd = null;
    target.llTopWithdraw = null;
    target.llSetting = null;
    target.llAssets = null;

    // Removing each listener breaks the link from the view to the fragment captured inside the
    // anonymous listener.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
