/*
 * Binds the calendar fragment's text views, day list and bar chart from the inflated layout into
 * its fields, and routes the previous and next buttons to its onViewClicked through debounced
 * click listeners. The constructor must run on a view that contains every listed id, and unbind
 * reverses all of it and may run only once.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorrevik.tskj.R;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    private View view7f080100;
    private View view7f080101;

    public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted string names the field in that error.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_month, "field 'tvMonth'", TextView.class);
        target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_selected_date, "field 'tvSelectedDate'", TextView.class);
        target.tvSelectedStep = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_selected_step, "field 'tvSelectedStep'", TextView.class);
        target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_month_total, "field 'tvMonthTotal'", TextView.class);
        target.tvMonthAvg = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_month_avg, "field 'tvMonthAvg'", TextView.class);
        target.tvActiveDays = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_active_days, "field 'tvActiveDays'", TextView.class);
        target.rvDays = Utils.findRequiredViewAsType(source, R.id.frag_calendar_rv_days, "field 'rvDays'", RecyclerView.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.frag_calendar_chart, "field 'barChart'", BarChart.class);
        target.tvWeekTotal = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_week_total, "field 'tvWeekTotal'", TextView.class);
        target.tvWeekBest = Utils.findRequiredViewAsType(source, R.id.frag_calendar_tv_week_best, "field 'tvWeekBest'", TextView.class);
        // Each button view is kept in a field so that unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.frag_calendar_btn_prev, "method 'onViewClicked'");
        view7f080100 = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so a quick double tap changes the month only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_calendar_btn_next, "method 'onViewClicked'");
        view7f080101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.tvSelectedDate = null;
        target.tvSelectedStep = null;
        target.tvMonthTotal = null;
        target.tvMonthAvg = null;
        target.tvActiveDays = null;
        target.rvDays = null;
        target.barChart = null;
        target.tvWeekTotal = null;
        target.tvWeekBest = null;

        // Removing the listeners drops the anonymous classes that capture target, so the buttons
        // no longer hold the fragment.
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
        view7f080101.setOnClickListener(null);
        view7f080101 = null;
    }
}
