/*
 * Connects BloodPressureHistoryActivity to its layout. The constructor looks up each required view
 * in the source hierarchy and stores it in the activity's fields. It attaches a click listener to
 * the seven filter and range views and the back view, and every listener routes to the activity's
 * single onClick method. Views that carry a listener are also kept in this object's own fields so
 * unbind can detach them later. The constructor must run once the activity's content view is set,
 * and unbind may run only once, after which the activity's view fields are null.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class BloodPressureHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private BloodPressureHistoryActivity target;

  /**
   * Holds the all-filter view so its listener can be removed in unbind; the other view fields
   * below play the same role for their own clickable views.
   */
  private View view7f080039;

  private View view7f08003a;

  private View view7f08003c;

  private View view7f08003b;

  private View view7f08003f;

  private View view7f08003e;

  private View view7f08003d;

  private View view7f080038;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public BloodPressureHistoryActivity_ViewBinding(BloodPressureHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureHistoryActivity_ViewBinding(final BloodPressureHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, if the id is absent or the view is not of the given class.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.act_bp_history_rv, "field 'rvHistory'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bp_history_tv_empty, "field 'tvEmpty'", TextView.class);
    // Lookup and cast are split so the same View can be assigned to the activity field and also
    // kept here for its listener.
    view = Utils.findRequiredView(source, R.id.act_bp_history_filter_all, "field 'tvFilterAll' and method 'onClick'");
    target.tvFilterAll = Utils.castView(view, R.id.act_bp_history_filter_all, "field 'tvFilterAll'", TextView.class);
    view7f080039 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap on one filter reaches onClick once; the clicked view is passed on so onClick
    // can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_filter_high, "field 'tvFilterHigh' and method 'onClick'");
    target.tvFilterHigh = Utils.castView(view, R.id.act_bp_history_filter_high, "field 'tvFilterHigh'", TextView.class);
    view7f08003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_filter_normal, "field 'tvFilterNormal' and method 'onClick'");
    target.tvFilterNormal = Utils.castView(view, R.id.act_bp_history_filter_normal, "field 'tvFilterNormal'", TextView.class);
    view7f08003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_filter_low, "field 'tvFilterLow' and method 'onClick'");
    target.tvFilterLow = Utils.castView(view, R.id.act_bp_history_filter_low, "field 'tvFilterLow'", TextView.class);
    view7f08003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_range_all, "field 'tvRangeAll' and method 'onClick'");
    target.tvRangeAll = Utils.castView(view, R.id.act_bp_history_range_all, "field 'tvRangeAll'", TextView.class);
    view7f08003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_range_7, "field 'tvRange7' and method 'onClick'");
    target.tvRange7 = Utils.castView(view, R.id.act_bp_history_range_7, "field 'tvRange7'", TextView.class);
    view7f08003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_history_range_30, "field 'tvRange30' and method 'onClick'");
    target.tvRange30 = Utils.castView(view, R.id.act_bp_history_range_30, "field 'tvRange30'", TextView.class);
    view7f08003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMonthCount = Utils.findRequiredViewAsType(source, R.id.act_bp_history_tv_month_count, "field 'tvMonthCount'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.act_bp_history_tv_avg, "field 'tvAvg'", TextView.class);
    target.tvHighDays = Utils.findRequiredViewAsType(source, R.id.act_bp_history_tv_high_days, "field 'tvHighDays'", TextView.class);
    // The back view has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.act_bp_history_back, "method 'onClick'");
    view7f080038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureHistoryActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.tvEmpty = null;
    target.tvFilterAll = null;
    target.tvFilterHigh = null;
    target.tvFilterNormal = null;
    target.tvFilterLow = null;
    target.tvRangeAll = null;
    target.tvRange7 = null;
    target.tvRange30 = null;
    target.tvMonthCount = null;
    target.tvAvg = null;
    target.tvHighDays = null;

    // Detaching the listeners drops their references to the activity, since each anonymous
    // listener captures the target.
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
    view7f08003a.setOnClickListener(null);
    view7f08003a = null;
    view7f08003c.setOnClickListener(null);
    view7f08003c = null;
    view7f08003b.setOnClickListener(null);
    view7f08003b = null;
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
    view7f08003e.setOnClickListener(null);
    view7f08003e = null;
    view7f08003d.setOnClickListener(null);
    view7f08003d = null;
    view7f080038.setOnClickListener(null);
    view7f080038 = null;
  }
}
