/*
 * Shows blood pressure readings stored on the device as a chart of per-day averages over the last
 * 7 or 30 days, with summary figures. initData reads the JSON record list from shared preferences
 * into the sorted records list. Each render then buckets those records by calendar day, drops days
 * without readings, and feeds the daily averages to a two-line chart and three summary views. The
 * week and month tabs only change currentRange and re-render from the already loaded records, so
 * readings saved elsewhere appear only after initData runs again. initChart sets axis styling
 * once, while renderChart replaces the data and x-axis labels on each call.
 */
package com.dorrevik.tskj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodPressureStatsActivity extends AbsTemplateActivity {

    /**
     * Records live as one JSON array string under KEY_RECORDS in this private preferences file;
     * each element holds timestamp, systolic, diastolic and pulse.
     */
    private static final String PREF_NAME = "blood_pressure_pref";
    private static final String KEY_RECORDS = "blood_pressure_records";
    /**
     * Window lengths in days, counting today; currentRange holds one of these and buildAggregates
     * receives it directly.
     */
    private static final int RANGE_WEEK = 7;
    private static final int RANGE_MONTH = 30;

    @BindView(R.id.act_bp_stats_chart)
    LineChart lineChart;
    @BindView(R.id.act_bp_stats_tab_week)
    TextView tvWeek;
    @BindView(R.id.act_bp_stats_tab_month)
    TextView tvMonth;
    @BindView(R.id.act_bp_stats_avg)
    TextView tvAvg;
    @BindView(R.id.act_bp_stats_high)
    TextView tvHigh;
    @BindView(R.id.act_bp_stats_days)
    TextView tvDays;
    @BindView(R.id.act_bp_stats_empty)
    TextView tvEmpty;

    /**
     * Filled by loadRecords and kept in ascending timestamp order; buildAggregates only reads it.
     */
    private final List<BloodPressureRecord> records = new ArrayList<>();
    private int currentRange = RANGE_WEEK;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BloodPressureStatsActivity.class));
    }

    /**
     * There is no presenter or view interface; the activity reads its data itself.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_blood_pressure_stats;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        initChart();
    }

    @Override
    protected void initData() {
        // Records must be loaded before renderChart, which aggregates whatever the list holds at
        // that moment.
        loadRecords();
        updateRangeTabs();
        renderChart();
    }

    @OnClick({R.id.act_bp_stats_back, R.id.act_bp_stats_tab_week, R.id.act_bp_stats_tab_month})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.act_bp_stats_back) {
            finish();
        } else if (id == R.id.act_bp_stats_tab_week) {
            // Switching tabs reuses the loaded records; tab selection is refreshed before the
            // chart so the highlight matches the range drawn.
            currentRange = RANGE_WEEK;
            updateRangeTabs();
            renderChart();
        } else if (id == R.id.act_bp_stats_tab_month) {
            currentRange = RANGE_MONTH;
            updateRangeTabs();
            renderChart();
        }
    }

    private void updateRangeTabs() {
        tvWeek.setSelected(currentRange == RANGE_WEEK);
        tvMonth.setSelected(currentRange == RANGE_MONTH);
    }

    private void initChart() {
        // An empty no-data text keeps the chart blank when cleared; the separate tvEmpty view
        // carries the empty-state message.
        lineChart.setNoDataText("");
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setExtraBottomOffset(8f);

        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#7A8794"));
        xAxis.setAxisLineColor(Color.parseColor("#DCE6EE"));

        YAxis leftAxis = lineChart.getAxisLeft();
        // The left axis starts at 40 whatever the data; the right axis is hidden so only one scale
        // is drawn.
        leftAxis.setAxisMinimum(40f);
        leftAxis.setTextColor(Color.parseColor("#7A8794"));
        leftAxis.setGridColor(Color.parseColor("#E8EEF3"));
        leftAxis.setAxisLineColor(Color.parseColor("#DCE6EE"));

        lineChart.getAxisRight().setEnabled(false);
    }

    private void loadRecords() {
        // Clearing first makes a reload replace the list instead of appending duplicates.
        records.clear();
        try {
            SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            // A missing key reads as an empty array. A malformed string throws and is swallowed
            // below, leaving whatever was parsed before the failure, which is nothing if the array
            // itself fails to parse.
            JSONArray array = new JSONArray(preferences.getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                BloodPressureRecord record = new BloodPressureRecord();
                // optLong and optInt return 0 for missing or non-numeric fields, and the check
                // below then discards the entry; pulse is kept but neither validated nor shown.
                record.timestamp = object.optLong("timestamp", 0L);
                record.systolic = object.optInt("systolic", 0);
                record.diastolic = object.optInt("diastolic", 0);
                record.pulse = object.optInt("pulse", 0);
                if (record.timestamp > 0L && record.systolic > 0 && record.diastolic > 0) {
                    records.add(record);
                }
            }
        } catch (Exception ignored) {
        }
        // The sort runs even after a parse error; Long.compare avoids the overflow that
        // subtracting two timestamps could cause.
        Collections.sort(records, new Comparator<BloodPressureRecord>() {
            @Override
            public int compare(BloodPressureRecord left, BloodPressureRecord right) {
                return Long.compare(left.timestamp, right.timestamp);
            }
        });
    }

    private void renderChart() {
        // Each aggregate is one day with at least one reading, in date order.
        List<DailyAggregate> aggregates = buildAggregates(currentRange);
        // With no readings in the window, the chart is hidden, the summaries show placeholders,
        // and the method returns before touching the x-axis.
        if (aggregates.isEmpty()) {
            lineChart.clear();
            tvEmpty.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            tvAvg.setText("--/--");
            tvHigh.setText("0");
            tvDays.setText("0");
            return;
        }

        tvEmpty.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);

        List<Entry> systolicEntries = new ArrayList<>();
        List<Entry> diastolicEntries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int totalSystolic = 0;
        int totalDiastolic = 0;
        int totalHigh = 0;

        for (int i = 0; i < aggregates.size(); i++) {
            DailyAggregate aggregate = aggregates.get(i);
            // The x value is the position in the list, not the date, so days without readings
            // close up; labels, filled in the same order, supplies the date text for each index.
            systolicEntries.add(new Entry(i, aggregate.avgSystolic));
            diastolicEntries.add(new Entry(i, aggregate.avgDiastolic));
            labels.add(aggregate.label);
            // These are sums of per-day averages, so the overall average weights every day equally
            // however many readings it had.
            totalSystolic += aggregate.avgSystolic;
            totalDiastolic += aggregate.avgDiastolic;
            totalHigh += aggregate.highCount;
        }

        LineDataSet systolicSet = new LineDataSet(systolicEntries, "收缩压");
        systolicSet.setColor(Color.parseColor("#00A3FF"));
        systolicSet.setCircleColor(Color.parseColor("#00A3FF"));
        systolicSet.setLineWidth(2.5f);
        systolicSet.setCircleRadius(3.5f);
        systolicSet.setDrawValues(false);

        LineDataSet diastolicSet = new LineDataSet(diastolicEntries, "舒张压");
        diastolicSet.setColor(Color.parseColor("#34C759"));
        diastolicSet.setCircleColor(Color.parseColor("#34C759"));
        diastolicSet.setLineWidth(2.5f);
        diastolicSet.setCircleRadius(3.5f);
        diastolicSet.setDrawValues(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGranularity(1f);
        // At most 7 labels for the week view and 6 for the month view, fewer when fewer days have
        // data; force is false so the chart may space them itself.
        xAxis.setLabelCount(Math.min(labels.size(), currentRange == RANGE_WEEK ? 7 : 6), false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        // Setting new data replaces both lines, and invalidate requests a redraw with the new
        // labels.
        lineChart.setData(new LineData(systolicSet, diastolicSet));
        lineChart.invalidate();

        // Integer division truncates: days averaging 130/85 and 121/80 give totals 251/165 and
        // show 125/82. tvHigh counts high readings, not days, and tvDays counts days with data.
        tvAvg.setText((totalSystolic / aggregates.size()) + "/" + (totalDiastolic / aggregates.size()));
        tvHigh.setText(String.valueOf(totalHigh));
        tvDays.setText(String.valueOf(aggregates.size()));
    }

    private List<DailyAggregate> buildAggregates(int rangeDays) {
        // end is today at 23:59:59.999 and start is rangeDays - 1 days earlier at midnight, so a
        // week viewed on the 10th covers the 4th through the 10th inclusive.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -(rangeDays - 1));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Week labels show month and day; month labels show only the day, while the full date
        // stays in the key so buckets never collide.
        SimpleDateFormat labelFormat = new SimpleDateFormat(rangeDays == RANGE_WEEK ? "M/d" : "d", Locale.CHINA);
        // LinkedHashMap keeps the days in insertion order, oldest first, so the result comes out
        // in date order without sorting.
        LinkedHashMap<String, DailyAggregate> aggregateMap = new LinkedHashMap<>();

        Calendar cursor = (Calendar) start.clone();
        // Creates one empty bucket per calendar day from start to end inclusive, stepping by
        // calendar day rather than fixed milliseconds.
        while (!cursor.after(end)) {
            String key = keyFormat.format(cursor.getTime());
            DailyAggregate aggregate = new DailyAggregate();
            aggregate.key = key;
            aggregate.label = labelFormat.format(cursor.getTime());
            aggregateMap.put(key, aggregate);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }

        Calendar time = Calendar.getInstance();
        for (BloodPressureRecord record : records) {
            // Records outside the window are skipped before formatting; the null check after the
            // lookup guards any timestamp whose day key has no bucket.
            if (record.timestamp < start.getTimeInMillis() || record.timestamp > end.getTimeInMillis()) {
                continue;
            }
            time.setTimeInMillis(record.timestamp);
            DailyAggregate aggregate = aggregateMap.get(keyFormat.format(time.getTime()));
            if (aggregate == null) {
                continue;
            }
            // Count, sums and highCount grow once per reading; for example, 135/92 counts as high
            // through the diastolic test alone.
            aggregate.count++;
            aggregate.totalSystolic += record.systolic;
            aggregate.totalDiastolic += record.diastolic;
            // A reading of 140/90 or above counts as high
            if (record.systolic >= 140 || record.diastolic >= 90) {
                aggregate.highCount++;
            }
        }

        List<DailyAggregate> result = new ArrayList<>();
        for (DailyAggregate aggregate : aggregateMap.values()) {
            if (aggregate.count <= 0) {
                continue;
            }
            // Per-day averages also truncate: readings of 133 and 132 average to 132. Days with
            // count 0 are dropped above, which also keeps this from dividing by zero.
            aggregate.avgSystolic = aggregate.totalSystolic / aggregate.count;
            aggregate.avgDiastolic = aggregate.totalDiastolic / aggregate.count;
            result.add(aggregate);
        }
        return result;
    }

    /**
     * One bucket per calendar day. key is the yyyy-MM-dd string used for lookup and label is the
     * axis text. Totals and counts accumulate in buildAggregates, and averages are set only for
     * days that are returned.
     */
    private static class DailyAggregate {
        String key;
        String label;
        int count;
        int totalSystolic;
        int totalDiastolic;
        int avgSystolic;
        int avgDiastolic;
        int highCount;
    }

    /**
     * One parsed reading; timestamp is in epoch milliseconds, matching Calendar.getTimeInMillis,
     * against which it is compared.
     */
    private static class BloodPressureRecord {
        long timestamp;
        int systolic;
        int diastolic;
        int pulse;
    }
}
