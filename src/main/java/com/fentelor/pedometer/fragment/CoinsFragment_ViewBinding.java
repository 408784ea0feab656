/*
 * Wires the views of a CoinsFragment from its layout. Each field is found by id, required to exist
 * and cast to its declared type. The withdrawal text view also gets a click listener that forwards
 * to the fragment's onViewClicked. unbind reverses all of this by nulling every bound field and
 * removing that listener. The target is cleared first, so a repeated unbind throws
 * IllegalStateException instead of running again.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tskj.jibuq.R;

public class CoinsFragment_ViewBinding implements Unbinder {
  private CoinsFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's own field
   * has been nulled.
   */
  private View tvTowithdrawlView;

  @UiThread
  public CoinsFragment_ViewBinding(final CoinsFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvSigin = Utils.findRequiredViewAsType(source, R.id.rv_sigin, "field 'rvSigin'", RecyclerView.class);
    target.rvHeightTask = Utils.findRequiredViewAsType(source, R.id.rv_height_task, "field 'rvHeightTask'", RecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.rvSport = Utils.findRequiredViewAsType(source, R.id.rv_sport, "field 'rvSport'", RecyclerView.class);
    target.tvSignText = Utils.findRequiredViewAsType(source, R.id.tv_sign_text, "field 'tvSignText'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, 2131296750, "field 'flAd'", FrameLayout.class);
    View view;
    // One lookup supplies both the tvTowithdrawl field and the click target. If the view is
    // missing, the error message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_towithdrawl, "field 'tvTowithdrawl' and method 'onViewClicked'");
    target.tvTowithdrawl = Utils.castView(view, R.id.tv_towithdrawl, "field 'tvTowithdrawl'", TextView.class);
    tvTowithdrawlView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeightTask = Utils.findRequiredViewAsType(source, R.id.tv_height_task, "field 'tvHeightTask'", TextView.class);
    target.llHeightTask = Utils.findRequiredViewAsType(source, R.id.ll_height_task, "field 'llHeightTask'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinsFragment target = this.target;
    // A null target means unbind has already run, and the exception makes a double unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.nestedScrollView = null;
    target.tvCoins = null;
    target.tvMoney = null;
    target.rvSigin = null;
    target.rvHeightTask = null;
    target.rvTask = null;
    target.rvSport = null;
    target.tvSignText = null;
    target.flAd = null;
    target.tvTowithdrawl = null;
    target.tvHeightTask = null;
    target.llHeightTask = null;

    // The listener has to be removed as well as the field nulled. Otherwise the view would keep a
    // listener that still refers to the fragment.
    tvTowithdrawlView.setOnClickListener(null);
    tvTowithdrawlView = null;
  }
}
