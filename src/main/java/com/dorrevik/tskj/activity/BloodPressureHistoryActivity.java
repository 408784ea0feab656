/*
 * Shows stored blood-pressure readings as a newest-first timeline grouped under per-day headers,
 * with a summary for the current calendar month and two independent filters: a level (high,
 * normal, low) and a date range. Readings are kept as one JSON array string in private
 * SharedPreferences. loadRecords parses and sorts them into allRecords and refreshes the summary,
 * and rebuildTimeline turns the filtered subset into header and record rows in timelineItems, the
 * same list the adapter reads. Edit and delete change allRecords, write the whole array back, then
 * reload and rebuild, so the summary and list are recomputed from what was saved.
 */
package com.dorrevik.tskj.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodPressureHistoryActivity extends AbsTemplateActivity {

    private static final String PREF_NAME = "blood_pressure_pref";
    private static final String KEY_RECORDS = "blood_pressure_records";
    /**
     * View types returned by getItemViewType; the adapter inflates the header layout for
     * ITEM_HEADER and the record layout for anything else.
     */
    private static final int ITEM_HEADER = 1;
    private static final int ITEM_RECORD = 2;
    /**
     * The FILTER values also serve as the level codes returned by classifyRecord, so matchesFilter
     * can compare a level directly with currentFilter.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_HIGH = 1;
    private static final int FILTER_NORMAL = 2;
    private static final int FILTER_LOW = 3;
    /**
     * The RANGE values are day counts used by matchesRange; RANGE_ALL (zero) skips the date check
     * entirely.
     */
    private static final int RANGE_ALL = 0;
    private static final int RANGE_7_DAYS = 7;
    private static final int RANGE_30_DAYS = 30;

    @BindView(R.id.act_bp_history_rv)
    RecyclerView rvHistory;
    @BindView(R.id.act_bp_history_tv_empty)
    TextView tvEmpty;
    @BindView(R.id.act_bp_history_tv_month_count)
    TextView tvMonthCount;
    @BindView(R.id.act_bp_history_tv_avg)
    TextView tvAvg;
    @BindView(R.id.act_bp_history_tv_high_days)
    TextView tvHighDays;
    @BindView(R.id.act_bp_history_filter_all)
    TextView tvFilterAll;
    @BindView(R.id.act_bp_history_filter_high)
    TextView tvFilterHigh;
    @BindView(R.id.act_bp_history_filter_normal)
    TextView tvFilterNormal;
    @BindView(R.id.act_bp_history_filter_low)
    TextView tvFilterLow;
    @BindView(R.id.act_bp_history_range_all)
    TextView tvRangeAll;
    @BindView(R.id.act_bp_history_range_7)
    TextView tvRange7;
    @BindView(R.id.act_bp_history_range_30)
    TextView tvRange30;

    private TimelineAdapter adapter;
    /**
     * All valid stored readings, sorted newest first by loadRecords; the timeline grouping depends
     * on this order.
     */
    private final List<BloodPressureRecord> allRecords = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so rebuildTimeline refills this list in place and only
     * needs notifyDataSetChanged.
     */
    private final List<TimelineItem> timelineItems = new ArrayList<>();
    private int currentFilter = FILTER_ALL;
    private int currentRange = RANGE_ALL;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BloodPressureHistoryActivity.class));
    }

    @Override
    protected void initView(Bundle bundle) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before rebuildTimeline runs, because rebuildTimeline calls
        // adapter.notifyDataSetChanged.
        adapter = new TimelineAdapter(timelineItems, new TimelineAdapter.ActionCallback() {
            @Override
            public void onEdit(BloodPressureRecord record) {
                showEditDialog(record);
            }

            @Override
            public void onDelete(BloodPressureRecord record) {
                new AlertDialog.Builder(BloodPressureHistoryActivity.this)
                        .setMessage("确定要删除这条记录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // deleteRecord has already removed and saved the record;
                                // loadRecords re-reads storage so the month summary is recomputed
                                // as well, which deleteRecord alone does not do.
                                deleteRecord(record.id);
                                loadRecords();
                                rebuildTimeline();
                            }
                        })
                        .show();
            }
        });
        rvHistory.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loads first so the summary and allRecords are filled before the timeline is built from
        // them.
        loadRecords();
        updateFilterTabs();
        rebuildTimeline();
    }

    @OnClick({R.id.act_bp_history_back, R.id.act_bp_history_filter_all, R.id.act_bp_history_filter_high,
            R.id.act_bp_history_filter_normal, R.id.act_bp_history_filter_low, R.id.act_bp_history_range_all,
            R.id.act_bp_history_range_7, R.id.act_bp_history_range_30})
    public void onClick(View view) {
        int id = view.getId();
        // Back returns early so the filter and range state stay unchanged.
        if (id == R.id.act_bp_history_back) {
            finish();
            return;
        }
        // Level and range are separate dimensions: a tap changes only one, and rebuildTimeline
        // applies both together.
        if (id == R.id.act_bp_history_filter_all) {
            currentFilter = FILTER_ALL;
        } else if (id == R.id.act_bp_history_filter_high) {
            currentFilter = FILTER_HIGH;
        } else if (id == R.id.act_bp_history_filter_normal) {
            currentFilter = FILTER_NORMAL;
        } else if (id == R.id.act_bp_history_filter_low) {
            currentFilter = FILTER_LOW;
        } else if (id == R.id.act_bp_history_range_all) {
            currentRange = RANGE_ALL;
        } else if (id == R.id.act_bp_history_range_7) {
            currentRange = RANGE_7_DAYS;
        } else if (id == R.id.act_bp_history_range_30) {
            currentRange = RANGE_30_DAYS;
        }

        updateFilterTabs();
        rebuildTimeline();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_blood_pressure_history;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    private void updateFilterTabs() {
        // Each tab's selected state mirrors the current choice, so exactly one level tab and one
        // range tab are selected at a time.
        updateFilterState(tvFilterAll, currentFilter == FILTER_ALL);
        updateFilterState(tvFilterHigh, currentFilter == FILTER_HIGH);
        updateFilterState(tvFilterNormal, currentFilter == FILTER_NORMAL);
        updateFilterState(tvFilterLow, currentFilter == FILTER_LOW);
        updateFilterState(tvRangeAll, currentRange == RANGE_ALL);
        updateFilterState(tvRange7, currentRange == RANGE_7_DAYS);
        updateFilterState(tvRange30, currentRange == RANGE_30_DAYS);
    }

    private void updateFilterState(TextView textView, boolean selected) {
        textView.setSelected(selected);
    }

    private void loadRecords() {
        // Clearing first makes the method safe to call repeatedly after every edit or delete
        // without duplicating rows.
        allRecords.clear();
        try {
            SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            // A missing key yields an empty array, so a first launch shows the empty state instead
            // of failing.
            JSONArray array = new JSONArray(preferences.getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                BloodPressureRecord record = new BloodPressureRecord();
                record.id = item.optLong("id", 0L);
                record.timestamp = item.optLong("timestamp", 0L);
                record.systolic = item.optInt("systolic", 0);
                record.diastolic = item.optInt("diastolic", 0);
                record.pulse = item.optInt("pulse", 0);
                // Readings without a positive id get a derived one, e.g. timestamp 1000 at index 3
                // gives id 1003, so edit and delete have something to match on.
                if (record.id <= 0) {
                    record.id = record.timestamp + i;
                }
                // Any reading with a non-positive or missing timestamp, systolic, diastolic or
                // pulse is dropped here; because saveAllRecords writes only allRecords, the next
                // save removes such entries from storage too.
                if (record.timestamp > 0 && record.systolic > 0 && record.diastolic > 0 && record.pulse > 0) {
                    allRecords.add(record);
                }
            }
        } catch (Exception ignore) {
        }
        Collections.sort(allRecords, new Comparator<BloodPressureRecord>() {
            @Override
            public int compare(BloodPressureRecord left, BloodPressureRecord right) {
                // Arguments are reversed so larger timestamps come first, giving a newest-first
                // order.
                return Long.compare(right.timestamp, left.timestamp);
            }
        });
        updateSummary();
    }

    private void rebuildTimeline() {
        timelineItems.clear();
        List<BloodPressureRecord> filtered = new ArrayList<>();
        for (BloodPressureRecord record : allRecords) {
            // The range check runs first; a reading is kept only if it passes both checks.
            if (!matchesRange(record)) {
                continue;
            }
            if (!matchesFilter(record)) {
                continue;
            }
            filtered.add(record);
        }

        // Relies on allRecords being sorted newest first, so readings from the same day are
        // contiguous and each day gets exactly one header placed before its readings.
        String lastDayKey = "";
        for (BloodPressureRecord record : filtered) {
            String dayKey = buildDayKey(record.timestamp);
            if (!dayKey.equals(lastDayKey)) {
                timelineItems.add(TimelineItem.createHeader(buildSectionTitle(record.timestamp)));
                lastDayKey = dayKey;
            }
            timelineItems.add(TimelineItem.createRecord(record));
        }
        adapter.notifyDataSetChanged();
        // Toggles between the empty label and the list, so a filter that matches nothing shows the
        // empty label.
        boolean empty = timelineItems.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private boolean matchesFilter(BloodPressureRecord record) {
        int level = classifyRecord(record);
        if (currentFilter == FILTER_ALL) {
            return true;
        }
        if (currentFilter == FILTER_HIGH) {
            return level == FILTER_HIGH;
        }
        if (currentFilter == FILTER_NORMAL) {
            return level == FILTER_NORMAL;
        }
        // Any filter value other than ALL, HIGH or NORMAL is treated as LOW.
        return level == FILTER_LOW;
    }

    private boolean matchesRange(BloodPressureRecord record) {
        if (currentRange == RANGE_ALL) {
            return true;
        }
        // The window starts at local midnight, currentRange - 1 days back, so it includes today.
        // For RANGE_7_DAYS it starts at midnight six days ago, covering today plus the six days
        // before it. No upper bound is applied, so readings with future timestamps also pass.
        Calendar startCalendar = resetToDay(Calendar.getInstance());
        startCalendar.add(Calendar.DATE, -(currentRange - 1));
        return record.timestamp >= startCalendar.getTimeInMillis();
    }

    private int classifyRecord(BloodPressureRecord record) {
        // The high test is checked first, so 150/50 is high even though its diastolic is low. For
        // example, 120/80 is normal, and 95/55 is low because diastolic is under 60.
        if (record.systolic >= 140 || record.diastolic >= 90) {
            return FILTER_HIGH;
        }
        if (record.systolic >= 90 && record.diastolic >= 60) {
            return FILTER_NORMAL;
        }
        return FILTER_LOW;
    }

    private void updateSummary() {
        // Counts only readings in the same year and month as now; comparing YEAR as well as MONTH
        // keeps, say, last year's same month out.
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int count = 0;
        int totalSystolic = 0;
        int totalDiastolic = 0;
        List<String> highDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (BloodPressureRecord record : allRecords) {
            calendar.setTimeInMillis(record.timestamp);
            if (calendar.get(Calendar.YEAR) == currentYear && calendar.get(Calendar.MONTH) == currentMonth) {
                count++;
                totalSystolic += record.systolic;
                totalDiastolic += record.diastolic;
                if (classifyRecord(record) == FILTER_HIGH) {
                    String dayKey = buildDayKey(record.timestamp);
                    // Days are deduplicated by their yyyy-MM-dd key, so three high readings on one
                    // day count as one high day.
                    if (!highDays.contains(dayKey)) {
                        highDays.add(dayKey);
                    }
                }
            }
        }
        tvMonthCount.setText(String.valueOf(count));
        tvHighDays.setText(String.valueOf(highDays.size()));
        if (count == 0) {
            tvAvg.setText("--/--");
        } else {
            // Integer division truncates: totals 245/161 over 2 readings display as 122/80.
            tvAvg.setText((totalSystolic / count) + "/" + (totalDiastolic / count));
        }
    }

    private Calendar resetToDay(Calendar calendar) {
        // Works on a clone so the caller's Calendar is not modified.
        Calendar resetCalendar = (Calendar) calendar.clone();
        resetCalendar.set(Calendar.HOUR_OF_DAY, 0);
        resetCalendar.set(Calendar.MINUTE, 0);
        resetCalendar.set(Calendar.SECOND, 0);
        resetCalendar.set(Calendar.MILLISECOND, 0);
        return resetCalendar;
    }

    private String buildSectionTitle(long timestamp) {
        Calendar recordCalendar = Calendar.getInstance();
        recordCalendar.setTimeInMillis(timestamp);
        Calendar today = resetToDay(Calendar.getInstance());
        Calendar recordDay = resetToDay(recordCalendar);
        // Compares midnight-normalised millis, so any time on the same local day matches the today
        // label, and the same applies to yesterday below.
        if (recordDay.getTimeInMillis() == today.getTimeInMillis()) {
            return "今天";
        }
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        if (recordDay.getTimeInMillis() == yesterday.getTimeInMillis()) {
            return "昨天";
        }
        // Older days fall back to the same yyyy-MM-dd text used by buildDayKey.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timestamp);
    }

    private String buildDayKey(long timestamp) {
        // Used as an equality key for grouping headers and counting high days, so readings on the
        // same local date produce the same string.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timestamp);
    }

    private void showEditDialog(final BloodPressureRecord record) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_blood_pressure_edit, null, false);
        final TextView tvSys = dialogView.findViewById(R.id.dialog_bp_edit_tv_systolic);
        final TextView tvDia = dialogView.findViewById(R.id.dialog_bp_edit_tv_diastolic);
        final TextView tvPulse = dialogView.findViewById(R.id.dialog_bp_edit_tv_pulse);
        // A one-element-per-field array serves as a mutable holder the anonymous listeners can
        // update, since captured locals must be effectively final; index 0 is systolic, 1
        // diastolic, 2 pulse.
        final int[] values = new int[]{record.systolic, record.diastolic, record.pulse};
        tvSys.setText(String.valueOf(values[0]));
        tvDia.setText(String.valueOf(values[1]));
        tvPulse.setText(String.valueOf(values[2]));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        // Limits are systolic 60 to 260, diastolic 40 to 180 and pulse 30 to 220; they apply only
        // when a button is pressed, so a stored value outside them is shown as-is until stepped.
        bindStepper(dialogView, R.id.dialog_bp_edit_btn_sys_minus, R.id.dialog_bp_edit_btn_sys_plus, values, 0, 60, 260, tvSys);
        bindStepper(dialogView, R.id.dialog_bp_edit_btn_dia_minus, R.id.dialog_bp_edit_btn_dia_plus, values, 1, 40, 180, tvDia);
        bindStepper(dialogView, R.id.dialog_bp_edit_btn_pulse_minus, R.id.dialog_bp_edit_btn_pulse_plus, values, 2, 30, 220, tvPulse);

        dialogView.findViewById(R.id.dialog_bp_edit_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_bp_edit_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is the same object held in allRecords, so mutating it here and then
                // calling saveAllRecords writes the new values; loadRecords then re-reads storage
                // and recomputes the summary.
                record.systolic = values[0];
                record.diastolic = values[1];
                record.pulse = values[2];
                saveAllRecords();
                loadRecords();
                rebuildTimeline();
                dialog.dismiss();
            }
        });
        dialog.show();

        // Window attributes are adjusted after show() so the dialog sits full-width at the bottom
        // on a transparent background.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Each press changes the value by one and clamps it. For example, a stored systolic of 270
     * goes to 269 on minus, since max(60, 269) is 269, but jumps to 260 on plus, since min(260,
     * 271) is 260.
     */
    private void bindStepper(View root, int minusId, int plusId, final int[] values, final int index, final int min, final int max, final TextView valueView) {
        root.findViewById(minusId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[index] = Math.max(min, values[index] - 1);
                valueView.setText(String.valueOf(values[index]));
            }
        });
        root.findViewById(plusId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[index] = Math.min(max, values[index] + 1);
                valueView.setText(String.valueOf(values[index]));
            }
        });
    }

    private void deleteRecord(long id) {
        // Iterates backwards so removing an element does not skip the next one; every record with
        // a matching id is removed, not just the first.
        for (int i = allRecords.size() - 1; i >= 0; i--) {
            if (allRecords.get(i).id == id) {
                allRecords.remove(i);
            }
        }
        saveAllRecords();
    }

    /**
     * Rewrites the full array from allRecords, replacing whatever was stored before.
     */
    private void saveAllRecords() {
        JSONArray array = new JSONArray();
        try {
            for (BloodPressureRecord record : allRecords) {
                JSONObject object = new JSONObject();
                object.put("id", record.id);
                object.put("timestamp", record.timestamp);
                object.put("systolic", record.systolic);
                object.put("diastolic", record.diastolic);
                object.put("pulse", record.pulse);
                array.put(object);
            }
        } catch (Exception ignore) {
        }
        // The write is made with apply(); an immediate loadRecords still sees the new value
        // because SharedPreferences updates its in-memory copy before writing to disk.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putString(KEY_RECORDS, array.toString()).apply();
    }

    /**
     * A row in the timeline: headers use only title, and record rows use only record.
     */
    private static class TimelineItem {
        int type;
        String title;
        BloodPressureRecord record;

        static TimelineItem createHeader(String title) {
            TimelineItem item = new TimelineItem();
            item.type = ITEM_HEADER;
            item.title = title;
            return item;
        }

        static TimelineItem createRecord(BloodPressureRecord record) {
            TimelineItem item = new TimelineItem();
            item.type = ITEM_RECORD;
            item.record = record;
            return item;
        }
    }

    /**
     * Mutable so the edit dialog can change values in place; id is what deletion matches on.
     */
    private static class BloodPressureRecord {
        long id;
        long timestamp;
        int systolic;
        int diastolic;
        int pulse;
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_bp_timeline_header_title);
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvValue;
        TextView tvPulse;
        TextView tvTag;
        TextView btnEdit;
        TextView btnDelete;

        RecordHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_bp_day_time);
            tvValue = itemView.findViewById(R.id.item_bp_day_value);
            tvPulse = itemView.findViewById(R.id.item_bp_day_pulse);
            tvTag = itemView.findViewById(R.id.item_bp_day_tag);
            btnEdit = itemView.findViewById(R.id.item_bp_day_edit);
            btnDelete = itemView.findViewById(R.id.item_bp_day_delete);
        }
    }

    private static class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface ActionCallback {
            void onEdit(BloodPressureRecord record);

            void onDelete(BloodPressureRecord record);
        }

        private final List<TimelineItem> items;
        private final ActionCallback callback;
        /**
         * One formatter per adapter shows only hour and minute, since the date already appears in
         * the section header.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

        TimelineAdapter(List<TimelineItem> items, ActionCallback callback) {
            this.items = items;
            this.callback = callback;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Any view type other than ITEM_HEADER gets the record layout.
            if (viewType == ITEM_HEADER) {
                return new HeaderHolder(inflater.inflate(R.layout.item_blood_pressure_timeline_header, parent, false));
            }
            return new RecordHolder(inflater.inflate(R.layout.item_blood_pressure_day_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TimelineItem item = items.get(position);
            if (item.type == ITEM_HEADER) {
                ((HeaderHolder) holder).tvTitle.setText(item.title);
                return;
            }
            final BloodPressureRecord record = item.record;
            RecordHolder recordHolder = (RecordHolder) holder;
            recordHolder.tvTime.setText(timeFormat.format(record.timestamp));
            recordHolder.tvValue.setText(record.systolic + "/" + record.diastolic);
            recordHolder.tvPulse.setText("心率: " + record.pulse);

            // These thresholds repeat classifyRecord's, so the colour and tag shown agree with the
            // level filter only while both sets stay equal. Normal and low share a colour and tag
            // background and differ only in tag text.
            if (record.systolic >= 140 || record.diastolic >= 90) {
                recordHolder.tvValue.setTextColor(Color.parseColor("#FF3B30"));
                recordHolder.tvTag.setText("偏高记录");
                recordHolder.tvTag.setBackgroundResource(R.drawable.bg_bp_tag_high);
            } else if (record.systolic >= 90 && record.diastolic >= 60) {
                recordHolder.tvValue.setTextColor(Color.parseColor("#00A3FF"));
                recordHolder.tvTag.setText("平稳记录");
                recordHolder.tvTag.setBackgroundResource(R.drawable.bg_bp_tag_normal);
            } else {
                recordHolder.tvValue.setTextColor(Color.parseColor("#00A3FF"));
                recordHolder.tvTag.setText("偏低记录");
                recordHolder.tvTag.setBackgroundResource(R.drawable.bg_bp_tag_normal);
            }

            // Listeners are replaced on every bind so a recycled holder acts on the record
            // currently shown, not one bound earlier.
            recordHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onEdit(record);
                }
            });
            recordHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onDelete(record);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
