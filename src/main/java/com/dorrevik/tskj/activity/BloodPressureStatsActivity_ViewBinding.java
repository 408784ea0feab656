/*
 * Connects BloodPressureStatsActivity to its layout. The constructor finds the chart, the week and
 * month tabs, the three summary text views, the empty-state view and the back view. Clicks on the
 * two tabs and the back view go to the activity's onClick. Those three clickable views are also
 * held here so unbind can remove their listeners; unbind clears the activity's fields and fails if
 * called twice.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrevik.tskj.R;

public class BloodPressureStatsActivity_ViewBinding implements Unbinder {
  private BloodPressureStatsActivity target;

  private View view7f08004c;

  private View view7f08004b;

  private View view7f080046;

  /**
   * Searches the whole window's decor view, so the content layout must be set before this runs.
   */
  public BloodPressureStatsActivity_ViewBinding(BloodPressureStatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureStatsActivity_ViewBinding(final BloodPressureStatsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the field.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.act_bp_stats_chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.act_bp_stats_tab_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.act_bp_stats_tab_week, "field 'tvWeek'", TextView.class);
    view7f08004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_stats_tab_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.act_bp_stats_tab_month, "field 'tvMonth'", TextView.class);
    view7f08004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.act_bp_stats_avg, "field 'tvAvg'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.act_bp_stats_high, "field 'tvHigh'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.act_bp_stats_days, "field 'tvDays'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bp_stats_empty, "field 'tvEmpty'", TextView.class);
    // The back view is not stored in the activity, only here for unbinding.
    view = Utils.findRequiredView(source, R.id.act_bp_stats_back, "method 'onClick'");
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureStatsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvAvg = null;
    target.tvHigh = null;
    target.tvDays = null;
    target.tvEmpty = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
    view7f08004b.setOnClickListener(null);
    view7f08004b = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
