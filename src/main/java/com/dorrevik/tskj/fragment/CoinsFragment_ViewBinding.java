/*
 * Connects CoinsFragment's refresh layout, scroll view, text views, four RecyclerViews, ad
 * container and task row to views in its inflated layout. Each lookup fails if the view is missing
 * or has the wrong type. Only the withdraw text view gets a click handler, which forwards to the
 * fragment's onViewClicked through a debouncing listener. unbind nulls every bound field and
 * detaches that listener, and it may be called only once.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoinsFragment_ViewBinding implements Unbinder {
  private CoinsFragment target;

  /**
   * Kept separately from the fragment's field so unbind can still remove the click listener after
   * clearing that field.
   */
  private View tvTowithdrawlView;

  @UiThread
  public CoinsFragment_ViewBinding(final CoinsFragment target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.item_xiang_wan_game_tv_maxMoney, "field 'srl'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.item_xiang_wan_game_tv_des, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'tvCoins'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.image_view_crop, "field 'tvMoney'", TextView.class);
    target.rvSigin = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'rvSigin'", RecyclerView.class);
    target.rvHeightTask = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'rvHeightTask'", RecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'rvTask'", RecyclerView.class);
    target.rvSport = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'rvSport'", RecyclerView.class);
    target.tvSignText = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'tvSignText'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.iconics_tag_id, "field 'flAd'", FrameLayout.class);
    // Looked up as a plain View first because it serves both as a bound field and as a click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.image_view_state_aspect_ratio, "field 'tvTowithdrawl' and method 'onViewClicked'");
    target.tvTowithdrawl = Utils.castView(view, R.id.image_view_state_aspect_ratio, "field 'tvTowithdrawl'", TextView.class);
    tvTowithdrawlView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeightTask = Utils.findRequiredViewAsType(source, R.id.image, "field 'tvHeightTask'", TextView.class);
    target.llHeightTask = Utils.findRequiredViewAsType(source, R.id.ifRoom, "field 'llHeightTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    CoinsFragment target = this.target;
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

    // Detaching the listener drops its captured reference to the fragment, so the view no longer
    // holds onto it.
    tvTowithdrawlView.setOnClickListener(null);
    tvTowithdrawlView = null;
  }
}
