/*
 * Wires a BloodPressureFragment to an inflated layout. The constructor looks up thirteen views and
 * writes them straight into the fragment's fields. It then attaches a debounced click listener to
 * six more views, and all six forward to the fragment's onViewClicked. The binding keeps its own
 * references to the fragment and to those six views. The constructor must run first, and unbind()
 * may run only once; after it, every bound field of the fragment reads null.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

/**
 * Binds BloodPressureFragment's views and routes its six click targets to onViewClicked. unbind()
 * undoes each of these steps.
 */
public class BloodPressureFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats a null here as proof of a second
     * call.
     */
    private BloodPressureFragment target;

    /**
     * These views are kept only so unbind() can detach the click listeners set in the constructor.
     */
    private View viewPrev;
    private View viewNext;
    private View viewAdd;
    private View viewHistory;
    private View viewStats;
    private View viewCardStats;

    /**
     * source is the root that every lookup searches. The fragment's bound fields are assigned
     * directly, so they must be visible from this package.
     */
    public BloodPressureFragment_ViewBinding(final BloodPressureFragment target, View source) {
        this.target = target;

        // Reused for each of the six click targets in turn; the per-target fields keep the
        // references that unbind() needs.
        View view;
        // A required lookup throws if the id is missing or the view has another type, so a layout
        // change fails here at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_scroll, "field 'scrollView'", ScrollView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_month, "field 'tvMonth'", TextView.class);
        target.tvMonthStatus = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_month_status, "field 'tvMonthStatus'", TextView.class);
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_rv_calendar, "field 'rvCalendar'", RecyclerView.class);
        target.tvLatestTime = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_latest_time, "field 'tvLatestTime'", TextView.class);
        target.tvLatestValue = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_latest_value, "field 'tvLatestValue'", TextView.class);
        target.tvLatestUnit = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_latest_unit, "field 'tvLatestUnit'", TextView.class);
        target.tvStatsAvg = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_stats_avg, "field 'tvStatsAvg'", TextView.class);
        target.tvStatsHigh = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_stats_high, "field 'tvStatsHigh'", TextView.class);
        target.tvStatsDays = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_stats_days, "field 'tvStatsDays'", TextView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_rv_history, "field 'rvHistory'", RecyclerView.class);
        target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_history_title, "field 'tvHistoryTitle'", TextView.class);
        target.tvHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.frag_blood_pressure_tv_history_empty, "field 'tvHistoryEmpty'", TextView.class);
        // The description passed here names the click method rather than a field, so a failed
        // lookup reports that handler.
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_iv_prev, "method 'onViewClicked'");
        viewPrev = view;
        // The debouncing listener ignores rapid repeat clicks. All six targets call onViewClicked,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view the listener was set on, so onViewClicked can branch on its id.
                // For the card target that is the card itself, not a child inside it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_iv_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_btn_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_tv_view_history, "method 'onViewClicked'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_tv_view_stats, "method 'onViewClicked'");
        viewStats = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The stats card and the view-stats text are separate targets; whether they act alike is
        // decided only in onViewClicked.
        view = Utils.findRequiredView(source, R.id.frag_blood_pressure_card_stats, "method 'onViewClicked'");
        viewCardStats = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BloodPressureFragment target = this.target;
        // Calling unbind() twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a later call hits the check above and throws.
        this.target = null;

        // Nulling these leaves the fragment holding no views from this layout; fragment code that
        // reads them afterwards gets null.
        target.scrollView = null;
        target.tvMonth = null;
        target.tvMonthStatus = null;
        target.rvCalendar = null;
        target.tvLatestTime = null;
        target.tvLatestValue = null;
        target.tvLatestUnit = null;
        target.tvStatsAvg = null;
        target.tvStatsHigh = null;
        target.tvStatsDays = null;
        target.rvHistory = null;
        target.tvHistoryTitle = null;
        target.tvHistoryEmpty = null;

        // Removing the listeners drops their hold on target, which they capture.
        viewPrev.setOnClickListener(null);
        // Dropping the binding's own copies lets the views be collected even while this binding
        // object is still referenced.
        viewPrev = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewStats.setOnClickListener(null);
        viewStats = null;
        viewCardStats.setOnClickListener(null);
        viewCardStats = null;
    }
}
