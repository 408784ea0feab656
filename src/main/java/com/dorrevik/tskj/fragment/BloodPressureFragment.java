/*
 * Stores blood pressure readings as one JSON array in SharedPreferences and shows them on a single
 * screen: a month calendar with a coloured dot per recorded day, a latest-reading card, a
 * seven-day stats card and a short history list. The in-memory records list is kept sorted newest
 * first, and month navigation, resume, save and delete each end in refreshAll, which rebuilds
 * every view from that list. Tapping a past or current day, or the add button, opens a bottom
 * dialog that switches between empty, list and form panels. The form edits a shared three-slot
 * value array through clamped steppers. On save it either updates the record whose id is being
 * edited or appends a new one, then persists the whole list.
 */
package com.dorrevik.tskj.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.BloodPressureHistoryActivity;
import com.dorrevik.tskj.activity.BloodPressureStatsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：血压记录Fragment
 */
public class BloodPressureFragment extends AbsTemplateTitleBarFragment {

    /**
     * SharedPreferences file and key under which the entire record list is written as a single
     * JSON array string; each save replaces the whole value.
     */
    private static final String PREF_NAME = "blood_pressure_pref";
    private static final String KEY_RECORDS = "blood_pressure_records";
    /**
     * Per-day classification shared by the calendar dots and the month status text; STATE_NONE
     * means the day has no record at all.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_HIGH = 2;
    private static final int STATE_LOW = 3;
    /**
     * Panels of the day-detail dialog; renderDayDetailSheet turns a LIST request into EMPTY when
     * the day has no records, so callers only ask for LIST or FORM.
     */
    private static final int SHEET_STATE_EMPTY = 1;
    private static final int SHEET_STATE_LIST = 2;
    private static final int SHEET_STATE_FORM = 3;

    @BindView(R.id.frag_blood_pressure_scroll)
    ScrollView scrollView;
    @BindView(R.id.frag_blood_pressure_tv_month)
    TextView tvMonth;
    @BindView(R.id.frag_blood_pressure_tv_month_status)
    TextView tvMonthStatus;
    @BindView(R.id.frag_blood_pressure_rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.frag_blood_pressure_tv_latest_time)
    TextView tvLatestTime;
    @BindView(R.id.frag_blood_pressure_tv_latest_value)
    TextView tvLatestValue;
    @BindView(R.id.frag_blood_pressure_tv_latest_unit)
    TextView tvLatestUnit;
    @BindView(R.id.frag_blood_pressure_tv_stats_avg)
    TextView tvStatsAvg;
    @BindView(R.id.frag_blood_pressure_tv_stats_high)
    TextView tvStatsHigh;
    @BindView(R.id.frag_blood_pressure_tv_stats_days)
    TextView tvStatsDays;
    @BindView(R.id.frag_blood_pressure_rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.frag_blood_pressure_tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.frag_blood_pressure_tv_history_empty)
    TextView tvHistoryEmpty;

    /**
     * Month shown by the calendar; only its YEAR and MONTH fields are read, and the prev/next
     * buttons shift it by one month at a time.
     */
    private final Calendar currentMonth = Calendar.getInstance();
    /**
     * All loaded records, sorted by timestamp descending after each load, add and edit, so index 0
     * is always the newest; updateLatestCard and updateHistoryList depend on that order, and
     * removal by id keeps it.
     */
    private final List<BloodPressureRecord> records = new ArrayList<>();
    /**
     * These lists are owned by the fragment but handed to the adapters, so they are cleared and
     * refilled in place rather than replaced, or the adapters would keep showing the old
     * instances.
     */
    private final List<DayItem> dayItems = new ArrayList<>();
    private final List<BloodPressureRecord> historyItems = new ArrayList<>();
    /**
     * Records of the day shown in the detail dialog, refilled from records on every render so
     * edits and deletions show up at once.
     */
    private final List<BloodPressureRecord> dayDetailRecords = new ArrayList<>();
    private DayAdapter dayAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * The dialog currently open and its day at midnight; each call to showDayDetailBottomSheet
     * replaces both, and the daySheet view fields below always point into the most recently
     * inflated dialog.
     */
    private AlertDialog dayDetailDialog;
    private Calendar dayDetailDate;
    private TextView daySheetTitle;
    private TextView daySheetEmptyAction;
    private TextView daySheetAddAction;
    private TextView daySheetFormCancel;
    private TextView daySheetFormSave;
    private TextView daySheetSys;
    private TextView daySheetDia;
    private TextView daySheetPulse;
    private View daySheetEmptyState;
    private View daySheetListState;
    private View daySheetFormState;
    private RecyclerView daySheetRecordList;
    private DayRecordAdapter dayRecordAdapter;
    /**
     * Id of the record the form is editing, or null when the form will create a new record; set by
     * renderDayDetailSheet and read by saveDayDetailForm.
     */
    private Long editingRecordId;
    /**
     * Form values in the order systolic, diastolic, pulse; written by the stepper listeners and by
     * renderDayDetailSheet, which resets them to 120/80/75 when the form opens for a new record.
     */
    private final int[] daySheetFormValues = new int[]{120, 80, 75};

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Seven columns, one per weekday, so the flat dayItems list wraps into week rows.
        rvCalendar.setLayoutManager(new GridLayoutManager(mContext, 7));
        dayAdapter = new DayAdapter(dayItems);
        // Calendar taps pass only the day of month; handleDateCellClick combines it with
        // currentMonth to get the full date.
        dayAdapter.setOnDayClickListener(new DayAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(int day) {
                handleDateCellClick(day);
            }
        });
        rvCalendar.setAdapter(dayAdapter);

        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new HistoryAdapter(historyItems);
        rvHistory.setAdapter(historyAdapter);

        // Records must be loaded before the first refresh, or every card would render its empty
        // state.
        loadRecordsFromLocal();
        refreshAll();
    }

    @Override
    protected void lazyLoad() {
        // The flags let this extra refresh run only once: the first time the fragment is
        // initialised and visible, isLoad is set so later calls skip it.
        if (isInit && isVisible && !isLoad) {
            isLoad = true;
            refreshAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume replaces the in-memory list with whatever is stored now, then
        // redraws everything from it.
        loadRecordsFromLocal();
        refreshAll();
    }

    @OnClick({R.id.frag_blood_pressure_iv_prev,
            R.id.frag_blood_pressure_iv_next,
            R.id.frag_blood_pressure_btn_add,
            R.id.frag_blood_pressure_tv_view_history,
            R.id.frag_blood_pressure_tv_view_stats,
            R.id.frag_blood_pressure_card_stats})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.frag_blood_pressure_iv_prev) {
            // Calendar.add rolls the year as needed, e.g. going back one month from January gives
            // December of the previous year.
            currentMonth.add(Calendar.MONTH, -1);
            refreshAll();
        } else if (id == R.id.frag_blood_pressure_iv_next) {
            currentMonth.add(Calendar.MONTH, 1);
            refreshAll();
        } else if (id == R.id.frag_blood_pressure_btn_add) {
            // The add button opens the sheet for today directly in the form panel with no record
            // to edit, so saving creates a new record.
            showDayDetailBottomSheet(Calendar.getInstance(), true, null);
        } else if (id == R.id.frag_blood_pressure_tv_view_history) {
            BloodPressureHistoryActivity.startActivity(mContext);
        } else if (id == R.id.frag_blood_pressure_tv_view_stats || id == R.id.frag_blood_pressure_card_stats) {
            BloodPressureStatsActivity.startActivity(mContext);
        }
    }

    private void handleDateCellClick(int day) {
        // Builds the tapped day at midnight within the displayed month, then compares it with
        // today at midnight.
        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.YEAR, currentMonth.get(Calendar.YEAR));
        selected.set(Calendar.MONTH, currentMonth.get(Calendar.MONTH));
        selected.set(Calendar.DAY_OF_MONTH, day);
        // Zeroing the time fields on both calendars makes the comparison by day only; today itself
        // passes because both midnights are equal, and only strictly later days are refused.
        selected.set(Calendar.HOUR_OF_DAY, 0);
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        if (selected.getTimeInMillis() > today.getTimeInMillis()) {
            ToastUtil.showMidleToast("无法记录未来日期的血压");
            return;
        }

        // Past or current days open in the list panel, which shows as the empty panel when the day
        // has no records.
        showDayDetailBottomSheet(selected, false, null);
    }

    /**
     * Each update reads only records and currentMonth, so the order of these calls does not affect
     * the result.
     */
    private void refreshAll() {
        updateMonthHeader();
        updateCalendar();
        updateLatestCard();
        updateStatsCard();
        updateHistoryList();
    }

    private void updateMonthHeader() {
        // Shows only the year and month of currentMonth; day and time fields are ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        tvMonth.setText(format.format(currentMonth.getTime()));
    }

    /**
     * The grid is a flat list: blank cells before day 1, one cell per day, then blank cells up to
     * a multiple of seven; afterwards the month status line is set from the per-day states.
     */
    private void updateCalendar() {
        dayItems.clear();
        int year = currentMonth.get(Calendar.YEAR);
        int month = currentMonth.get(Calendar.MONTH);
        HashMap<Integer, Integer> dayStateMap = buildDayStateMap(year, month);

        // The calendar starts at now; setting the day to 1 gives the weekday on which the
        // displayed month begins.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.YEAR, year);
        first.set(Calendar.MONTH, month);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = first.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday, so the grid starts on Sunday; e.g. a month starting on
        // Wednesday (4) gets three blank leading cells.
        int leadingEmpty = firstDayOfWeek - 1;
        // getActualMaximum gives that month's real length, 28 to 31, taking leap years into
        // account.
        int maxDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < leadingEmpty; i++) {
            dayItems.add(new DayItem(0, false, STATE_NONE));
        }

        int normalCount = 0;
        int highCount = 0;
        int lowCount = 0;
        for (int day = 1; day <= maxDay; day++) {
            // The containsKey check avoids unboxing a null Integer for days without records.
            int state = dayStateMap.containsKey(day) ? dayStateMap.get(day) : STATE_NONE;
            dayItems.add(new DayItem(day, true, state));
            if (state == STATE_HIGH) {
                highCount++;
            } else if (state == STATE_LOW) {
                lowCount++;
            } else if (state == STATE_NORMAL) {
                normalCount++;
            }
        }
        // 补齐最后一行
        while (dayItems.size() % 7 != 0) {
            // Each pass adds one blank cell; e.g. 3 leading blanks plus 30 days make 33 cells, so
            // two blanks bring the grid to 35, five full weeks.
            dayItems.add(new DayItem(0, false, STATE_NONE));
        }
        dayAdapter.notifyDataSetChanged();

        // Counts are per day, not per record. Any high day beats any low day, which beats
        // all-normal; e.g. one high day among twenty normal ones still reports the high message.
        if (normalCount + highCount + lowCount == 0) {
            tvMonthStatus.setText("本月记录概览：暂无记录");
        } else if (highCount > 0) {
            tvMonthStatus.setText("本月记录概览：有偏高记录");
        } else if (lowCount > 0) {
            tvMonthStatus.setText("本月记录概览：有偏低记录");
        } else {
            tvMonthStatus.setText("本月记录概览：记录较平稳");
        }
    }

    /**
     * Scans every record, keeps those whose local date falls in the given year and zero-based
     * Calendar month, and maps day of month to the merged state of all that day's records.
     */
    private HashMap<Integer, Integer> buildDayStateMap(int year, int month) {
        HashMap<Integer, Integer> map = new HashMap<>();
        Calendar tmp = Calendar.getInstance();
        for (BloodPressureRecord item : records) {
            tmp.setTimeInMillis(item.timestamp);
            if (tmp.get(Calendar.YEAR) != year || tmp.get(Calendar.MONTH) != month) {
                continue;
            }
            int day = tmp.get(Calendar.DAY_OF_MONTH);
            int level = classifyRecord(item);
            if (!map.containsKey(day)) {
                map.put(day, level);
            } else {
                map.put(day, mergeState(map.get(day), level));
            }
        }
        return map;
    }

    /**
     * High is checked first, so a reading such as 150/55 counts as high even though its diastolic
     * value is in the low range; e.g. 120/80 is normal, 85/70 is low, 130/95 is high.
     */
    private int classifyRecord(BloodPressureRecord item) {
        if (item.systolic >= 140 || item.diastolic >= 90) {
            return STATE_HIGH;
        }
        if (item.systolic < 90 || item.diastolic < 60) {
            return STATE_LOW;
        }
        return STATE_NORMAL;
    }

    // 同一天多条记录：偏高优先，其次偏低
    private int mergeState(int oldState, int newState) {
        // The result does not depend on record order, so the calendar is the same however the list
        // is sorted; e.g. normal, then low, then normal gives low, and any high gives high.
        if (oldState == STATE_HIGH || newState == STATE_HIGH) {
            return STATE_HIGH;
        }
        if (oldState == STATE_LOW || newState == STATE_LOW) {
            return STATE_LOW;
        }
        return STATE_NORMAL;
    }

    private void updateLatestCard() {
        // With no records the card shows placeholders, and the unit is still set so the card keeps
        // its layout.
        if (records.isEmpty()) {
            tvLatestTime.setText("--:--");
            tvLatestValue.setText("--/--");
            tvLatestUnit.setText("mmHg");
            return;
        }
        // records.get(0) is the newest record only because the list is kept sorted descending.
        BloodPressureRecord latest = records.get(0);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // SimpleDateFormat accepts the long millisecond timestamp as a Number; only the time of
        // day is shown, not the date.
        tvLatestTime.setText(timeFormat.format(latest.timestamp));
        tvLatestValue.setText(latest.systolic + "/" + latest.diastolic);
        tvLatestUnit.setText("mmHg");
    }

    private void updateHistoryList() {
        historyItems.clear();
        // Shows at most the three newest records; e.g. with five records only indexes 0 to 2 are
        // copied.
        int size = Math.min(records.size(), 3);
        for (int i = 0; i < size; i++) {
            historyItems.add(records.get(i));
        }
        historyAdapter.notifyDataSetChanged();
        boolean empty = historyItems.isEmpty();
        // The empty text and the list swap visibility, so exactly one of them is shown.
        tvHistoryEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    // 统计最近7天（含今天）的记录
    private void updateStatsCard() {
        // The window runs from the start of the day six days ago to the last millisecond of today;
        // e.g. if today is the 10th, records from the 4th 00:00:00.000 through the 10th
        // 23:59:59.999 are counted.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        long endTime = end.getTimeInMillis();

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -6);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long startTime = start.getTimeInMillis();

        // The days list collects one date string per matching record, so it may hold duplicates
        // until countDistinct reduces them.
        int count = 0;
        int sumS = 0;
        int sumD = 0;
        int highCount = 0;
        List<String> days = new ArrayList<>();
        Calendar tmp = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        for (BloodPressureRecord item : records) {
            if (item.timestamp < startTime || item.timestamp > endTime) {
                continue;
            }
            count++;
            sumS += item.systolic;
            sumD += item.diastolic;
            if (classifyRecord(item) == STATE_HIGH) {
                highCount++;
            }
            tmp.setTimeInMillis(item.timestamp);
            days.add(dayFormat.format(tmp.getTime()));
        }

        if (count == 0) {
            tvStatsAvg.setText("--/--");
            tvStatsHigh.setText("0");
            tvStatsDays.setText("0");
            return;
        }

        // Integer division truncates; e.g. systolic readings 121 and 124 give 245 / 2 = 122.
        int avgS = sumS / count;
        int avgD = sumD / count;
        tvStatsAvg.setText(avgS + "/" + avgD);
        tvStatsHigh.setText(String.valueOf(highCount));
        // The days figure counts distinct calendar days with at least one record in the window, so
        // it is at most 7.
        tvStatsDays.setText(String.valueOf(countDistinct(days)));
    }

    /**
     * Returns how many different strings the list holds, comparing with equals; e.g.
     * ["2024-01-02", "2024-01-03", "2024-01-02"] gives 2.
     */
    private int countDistinct(List<String> values) {
        List<String> unique = new ArrayList<>();
        for (String value : values) {
            if (!unique.contains(value)) {
                unique.add(value);
            }
        }
        return unique.size();
    }

    /**
     * Opens a standalone input dialog with its own local value array. Saving stamps the current
     * time, appends the record, re-sorts, persists and refreshes the screen.
     */
    private void showRecordDialog() {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_blood_pressure_input, null, false);
        TextView tvS = dialogView.findViewById(R.id.dialog_bp_tv_systolic);
        TextView tvD = dialogView.findViewById(R.id.dialog_bp_tv_diastolic);
        TextView tvP = dialogView.findViewById(R.id.dialog_bp_tv_pulse);
        TextView btnSMinus = dialogView.findViewById(R.id.dialog_bp_btn_sys_minus);
        TextView btnSPlus = dialogView.findViewById(R.id.dialog_bp_btn_sys_plus);
        TextView btnDMinus = dialogView.findViewById(R.id.dialog_bp_btn_dia_minus);
        TextView btnDPlus = dialogView.findViewById(R.id.dialog_bp_btn_dia_plus);
        TextView btnPMinus = dialogView.findViewById(R.id.dialog_bp_btn_pulse_minus);
        TextView btnPPlus = dialogView.findViewById(R.id.dialog_bp_btn_pulse_plus);
        TextView btnCancel = dialogView.findViewById(R.id.dialog_bp_btn_cancel);
        TextView btnSave = dialogView.findViewById(R.id.dialog_bp_btn_save);

        // The array lets the anonymous listeners change values that stay captured; the clamps are
        // systolic 60–260, diastolic 40–180 and pulse 30–220.
        final int[] values = new int[]{120, 80, 75};
        tvS.setText(String.valueOf(values[0]));
        tvD.setText(String.valueOf(values[1]));
        tvP.setText(String.valueOf(values[2]));

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        btnSMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at the lower limit, e.g. pressing minus at 60 keeps 60.
                values[0] = Math.max(60, values[0] - 1);
                tvS.setText(String.valueOf(values[0]));
            }
        });
        btnSPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[0] = Math.min(260, values[0] + 1);
                tvS.setText(String.valueOf(values[0]));
            }
        });
        btnDMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[1] = Math.max(40, values[1] - 1);
                tvD.setText(String.valueOf(values[1]));
            }
        });
        btnDPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[1] = Math.min(180, values[1] + 1);
                tvD.setText(String.valueOf(values[1]));
            }
        });
        btnPMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[2] = Math.max(30, values[2] - 1);
                tvP.setText(String.valueOf(values[2]));
            }
        });
        btnPPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                values[2] = Math.min(220, values[2] + 1);
                tvP.setText(String.valueOf(values[2]));
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodPressureRecord record = new BloodPressureRecord();
                record.timestamp = System.currentTimeMillis();
                record.systolic = values[0];
                record.diastolic = values[1];
                record.pulse = values[2];
                records.add(record);
                sortRecordsDesc();
                saveRecordsToLocal();
                refreshAll();
                dialog.dismiss();
            }
        });
        // Window attributes are changed after show(), so they apply to the shown dialog window:
        // full width, content height, bottom-aligned, with a transparent background so only the
        // inflated layout is drawn.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void loadRecordsFromLocal() {
        // Clearing first means a reload fully replaces the list instead of adding duplicates.
        records.clear();
        try {
            SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // A missing key yields an empty array, so a first run loads no records without error.
            String raw = sp.getString(KEY_RECORDS, "[]");
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and those entries
                // are skipped.
                JSONObject obj = array.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                BloodPressureRecord record = new BloodPressureRecord();
                record.id = obj.optLong("id", 0L);
                record.timestamp = obj.optLong("timestamp", 0L);
                record.systolic = obj.optInt("systolic", 0);
                record.diastolic = obj.optInt("diastolic", 0);
                record.pulse = obj.optInt("pulse", 0);
                // Any entry with a non-positive timestamp, systolic, diastolic or pulse value is
                // dropped, including entries missing those fields, since they default to 0.
                if (record.timestamp <= 0 || record.systolic <= 0 || record.diastolic <= 0 || record.pulse <= 0) {
                    continue;
                }
                if (record.id <= 0) {
                    // Missing ids are derived from the timestamp plus the array index; e.g.
                    // timestamp 1000 at index 2 gets id 1002, so entries sharing a timestamp still
                    // get different ids.
                    record.id = record.timestamp + i;
                }
                records.add(record);
            }
        } catch (Exception ignored) {
        }
        // Sorting runs even after a parse failure, so whatever records were read before the
        // exception are still ordered newest first.
        sortRecordsDesc();
    }

    private void saveRecordsToLocal() {
        // Serialises the full list every time. If a put throws, the entries added so far are still
        // written, replacing the stored value.
        JSONArray array = new JSONArray();
        try {
            for (BloodPressureRecord record : records) {
                JSONObject obj = new JSONObject();
                obj.put("id", record.id);
                obj.put("timestamp", record.timestamp);
                obj.put("systolic", record.systolic);
                obj.put("diastolic", record.diastolic);
                obj.put("pulse", record.pulse);
                array.put(obj);
            }
        } catch (Exception ignored) {
        }
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a reload right after sees the new value.
        sp.edit().putString(KEY_RECORDS, array.toString()).apply();
    }

    private void sortRecordsDesc() {
        Collections.sort(records, new Comparator<BloodPressureRecord>() {
            @Override
            public int compare(BloodPressureRecord o1, BloodPressureRecord o2) {
                // Arguments are swapped to sort newest first. Collections.sort is stable, so
                // records with equal timestamps keep their relative order.
                return Long.compare(o2.timestamp, o1.timestamp);
            }
        });
    }

    /**
     * Matches year, month and day in the device's default time zone, then sorts the matches newest
     * first.
     */
    private List<BloodPressureRecord> findRecordsByDate(Calendar date) {
        List<BloodPressureRecord> list = new ArrayList<>();
        Calendar tmp = Calendar.getInstance();
        for (BloodPressureRecord item : records) {
            tmp.setTimeInMillis(item.timestamp);
            if (tmp.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && tmp.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                    && tmp.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<BloodPressureRecord>() {
            @Override
            public int compare(BloodPressureRecord o1, BloodPressureRecord o2) {
                return Long.compare(o2.timestamp, o1.timestamp);
            }
        });
        return list;
    }

    // 所选日期 + 当前时刻
    private long buildTimestampForSelectedDate(Calendar selectedDate) {
        // Keeps the selected date and takes the time of day from now; e.g. the 5th at midnight
        // with the clock at 14:30:12.345 gives the 5th at 14:30:12.345. Cloning leaves the
        // caller's Calendar unchanged.
        Calendar now = Calendar.getInstance();
        Calendar result = (Calendar) selectedDate.clone();
        result.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, now.get(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        return result.getTimeInMillis();
    }

    private void showDayDetailBottomSheet(Calendar date, boolean forceShowForm, BloodPressureRecord editRecord) {
        // Only one day sheet is kept at a time, because the daySheet fields are reassigned below
        // and would no longer match an older dialog.
        if (dayDetailDialog != null && dayDetailDialog.isShowing()) {
            dayDetailDialog.dismiss();
        }
        // Cloning keeps the caller's Calendar untouched; the time is then zeroed so the title and
        // date lookups use the whole day.
        dayDetailDate = (Calendar) date.clone();
        dayDetailDate.set(Calendar.HOUR_OF_DAY, 0);
        dayDetailDate.set(Calendar.MINUTE, 0);
        dayDetailDate.set(Calendar.SECOND, 0);
        dayDetailDate.set(Calendar.MILLISECOND, 0);

        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_blood_pressure_day_detail, null, false);
        daySheetTitle = dialogView.findViewById(R.id.dialog_bp_day_title);
        daySheetEmptyState = dialogView.findViewById(R.id.dialog_bp_state_empty);
        daySheetListState = dialogView.findViewById(R.id.dialog_bp_state_list);
        daySheetFormState = dialogView.findViewById(R.id.dialog_bp_state_form);
        daySheetRecordList = dialogView.findViewById(R.id.dialog_bp_day_record_list);
        daySheetEmptyAction = dialogView.findViewById(R.id.dialog_bp_btn_fill_day);
        daySheetAddAction = dialogView.findViewById(R.id.dialog_bp_btn_add_day_measure);
        daySheetFormCancel = dialogView.findViewById(R.id.dialog_bp_form_btn_cancel);
        daySheetFormSave = dialogView.findViewById(R.id.dialog_bp_form_btn_save);
        daySheetSys = dialogView.findViewById(R.id.dialog_bp_tv_systolic);
        daySheetDia = dialogView.findViewById(R.id.dialog_bp_tv_diastolic);
        daySheetPulse = dialogView.findViewById(R.id.dialog_bp_tv_pulse);
        TextView closeIcon = dialogView.findViewById(R.id.dialog_bp_day_close);

        // Edit opens the form preloaded with the record. Delete asks for confirmation, removes
        // every record with that id, persists, redraws the main screen and re-renders the list,
        // which becomes the empty panel after the day's last record is gone.
        dayRecordAdapter = new DayRecordAdapter(dayDetailRecords, new DayRecordAdapter.ActionCallback() {
            @Override
            public void onEdit(BloodPressureRecord record) {
                renderDayDetailSheet(SHEET_STATE_FORM, record);
            }

            @Override
            public void onDelete(final BloodPressureRecord record) {
                new AlertDialog.Builder(mContext)
                        .setMessage("确定要删除这条记录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteRecordById(record.id);
                                refreshAll();
                                renderDayDetailSheet(SHEET_STATE_LIST, null);
                            }
                        })
                        .show();
            }
        });
        // The record list adapter is bound to dayDetailRecords, which renderDayDetailSheet refills
        // before notifying.
        daySheetRecordList.setLayoutManager(new LinearLayoutManager(mContext));
        daySheetRecordList.setAdapter(dayRecordAdapter);

        // The empty panel's fill button and the list panel's add button both open a blank form for
        // this day.
        daySheetEmptyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderDayDetailSheet(SHEET_STATE_FORM, null);
            }
        });
        daySheetAddAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderDayDetailSheet(SHEET_STATE_FORM, null);
            }
        });
        // Cancel discards the stepper values and returns to the list without saving.
        daySheetFormCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderDayDetailSheet(SHEET_STATE_LIST, null);
            }
        });
        daySheetFormSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDayDetailForm();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayDetailDialog != null) {
                    dayDetailDialog.dismiss();
                }
            }
        });

        // Steppers write into daySheetFormValues at slots 0, 1 and 2, with the same clamps as the
        // standalone dialog.
        bindStepper(dialogView, R.id.dialog_bp_btn_sys_minus, R.id.dialog_bp_btn_sys_plus, 0, 60, 260, daySheetSys);
        bindStepper(dialogView, R.id.dialog_bp_btn_dia_minus, R.id.dialog_bp_btn_dia_plus, 1, 40, 180, daySheetDia);
        bindStepper(dialogView, R.id.dialog_bp_btn_pulse_minus, R.id.dialog_bp_btn_pulse_plus, 2, 30, 220, daySheetPulse);

        dayDetailDialog = new AlertDialog.Builder(mContext)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        dayDetailDialog.show();
        Window window = dayDetailDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        // The add button path opens the form, with a record to edit when one is passed. A tapped
        // day opens its list, or the empty panel when it has no records.
        if (forceShowForm) {
            renderDayDetailSheet(SHEET_STATE_FORM, editRecord);
        } else {
            renderDayDetailSheet(SHEET_STATE_LIST, null);
        }
    }

    /**
     * Each tap moves one slot by 1 within [min, max] and echoes the value to target. A value
     * preloaded from a stored record outside the range snaps to the limit on the first tap; e.g.
     * pulse 25 becomes 30 after minus.
     */
    private void bindStepper(View container, int minusId, int plusId, final int valueIndex, final int min, final int max, final TextView target) {
        container.findViewById(minusId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daySheetFormValues[valueIndex] = Math.max(min, daySheetFormValues[valueIndex] - 1);
                target.setText(String.valueOf(daySheetFormValues[valueIndex]));
            }
        });
        container.findViewById(plusId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daySheetFormValues[valueIndex] = Math.min(max, daySheetFormValues[valueIndex] + 1);
                target.setText(String.valueOf(daySheetFormValues[valueIndex]));
            }
        });
    }

    private void renderDayDetailSheet(int sheetState, BloodPressureRecord optionalEditRecord) {
        // A null date means no sheet has been opened yet, so the views referenced below do not
        // exist.
        if (dayDetailDate == null) {
            return;
        }
        SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        daySheetTitle.setText(titleFormat.format(dayDetailDate.getTime()));

        // The day's records are re-read from records on every render, so the list reflects saves
        // and deletions made just before.
        dayDetailRecords.clear();
        dayDetailRecords.addAll(findRecordsByDate(dayDetailDate));
        dayRecordAdapter.notifyDataSetChanged();

        int finalState = sheetState;
        // Only a LIST request is redirected to EMPTY; a FORM request is kept even when the day has
        // no records.
        if (sheetState == SHEET_STATE_LIST && dayDetailRecords.isEmpty()) {
            finalState = SHEET_STATE_EMPTY;
        }
        if (finalState == SHEET_STATE_EMPTY) {
            // Leaving the form clears the editing id, so the next form opening decides again
            // between edit and create.
            editingRecordId = null;
            daySheetEmptyState.setVisibility(View.VISIBLE);
            daySheetListState.setVisibility(View.GONE);
            daySheetFormState.setVisibility(View.GONE);
            return;
        }
        if (finalState == SHEET_STATE_LIST) {
            editingRecordId = null;
            daySheetEmptyState.setVisibility(View.GONE);
            daySheetListState.setVisibility(View.VISIBLE);
            daySheetFormState.setVisibility(View.GONE);
            return;
        }

        daySheetEmptyState.setVisibility(View.GONE);
        daySheetListState.setVisibility(View.GONE);
        daySheetFormState.setVisibility(View.VISIBLE);
        // Editing preloads the record's values and remembers its id. A new record starts from
        // 120/80/75, overwriting any values left from an earlier form.
        if (optionalEditRecord != null) {
            editingRecordId = optionalEditRecord.id;
            daySheetFormValues[0] = optionalEditRecord.systolic;
            daySheetFormValues[1] = optionalEditRecord.diastolic;
            daySheetFormValues[2] = optionalEditRecord.pulse;
        } else {
            editingRecordId = null;
            daySheetFormValues[0] = 120;
            daySheetFormValues[1] = 80;
            daySheetFormValues[2] = 75;
        }
        daySheetSys.setText(String.valueOf(daySheetFormValues[0]));
        daySheetDia.setText(String.valueOf(daySheetFormValues[1]));
        daySheetPulse.setText(String.valueOf(daySheetFormValues[2]));
    }

    private void saveDayDetailForm() {
        if (dayDetailDate == null) {
            return;
        }
        // When editing, the record is changed in place and keeps its original timestamp and id; if
        // the id is no longer in records, no record changes, but the list is still persisted.
        if (editingRecordId != null) {
            BloodPressureRecord target = findRecordById(editingRecordId);
            if (target != null) {
                target.systolic = daySheetFormValues[0];
                target.diastolic = daySheetFormValues[1];
                target.pulse = daySheetFormValues[2];
            }
        } else {
            BloodPressureRecord record = new BloodPressureRecord();
            // A new record gets its id from the current time, and its timestamp is the selected
            // day at the current time of day.
            record.id = System.currentTimeMillis();
            record.timestamp = buildTimestampForSelectedDate(dayDetailDate);
            record.systolic = daySheetFormValues[0];
            record.diastolic = daySheetFormValues[1];
            record.pulse = daySheetFormValues[2];
            records.add(record);
        }
        // Sorting restores newest-first order after a new record, because one added for a past day
        // may belong in the middle of the list.
        sortRecordsDesc();
        saveRecordsToLocal();
        refreshAll();
        // After saving, the sheet goes back to the list panel, which now includes the saved
        // record.
        renderDayDetailSheet(SHEET_STATE_LIST, null);
    }

    /**
     * Linear search returning the first record with the id, or null when none matches.
     */
    private BloodPressureRecord findRecordById(long id) {
        for (BloodPressureRecord record : records) {
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    private void deleteRecordById(long id) {
        // Iterates backwards so removing index i does not shift records not yet visited. Every
        // record with a matching id is removed; callers must call refreshAll themselves, since
        // this method only persists.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).id == id) {
                records.remove(i);
            }
        }
        saveRecordsToLocal();
    }

    /**
     * timestamp is epoch milliseconds; systolic and diastolic are shown with mmHg, and pulse is
     * shown as heart rate.
     */
    private static class BloodPressureRecord {
        long id;
        long timestamp;
        int systolic;
        int diastolic;
        int pulse;
    }

    /**
     * Blank grid cells use day 0 with inMonth false; only in-month cells get a number, a dot and a
     * click listener.
     */
    private static class DayItem {
        int day;
        boolean inMonth;
        int state;

        DayItem(int day, boolean inMonth, int state) {
            this.day = day;
            this.inMonth = inMonth;
            this.state = state;
        }
    }

    /**
     * Binds each grid cell from the shared dayItems list and reports taps on in-month days through
     * the listener.
     */
    private static class DayAdapter extends RecyclerView.Adapter<DayHolder> {
        private final List<DayItem> list;
        private OnDayClickListener onDayClickListener;

        interface OnDayClickListener {
            void onDayClick(int day);
        }

        DayAdapter(List<DayItem> list) {
            this.list = list;
        }

        void setOnDayClickListener(OnDayClickListener listener) {
            this.onDayClickListener = listener;
        }

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blood_pressure_day, parent, false);
            return new DayHolder(view);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            final DayItem item = list.get(position);
            // Holders are recycled, so blank cells must clear the text, the dot, the background
            // and the click listener, or they would keep a previous day's content and stay
            // tappable.
            if (!item.inMonth) {
                holder.tvDay.setText("");
                holder.dot.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.itemView.setOnClickListener(null);
                return;
            }

            holder.tvDay.setText(String.valueOf(item.day));
            // The dot is hidden for days without records; otherwise its drawable reflects the
            // merged state, with normal used for any other state.
            if (item.state == STATE_NONE) {
                holder.dot.setVisibility(View.INVISIBLE);
            } else {
                holder.dot.setVisibility(View.VISIBLE);
                if (item.state == STATE_HIGH) {
                    holder.dot.setBackgroundResource(R.drawable.bg_blood_pressure_dot_high);
                } else if (item.state == STATE_LOW) {
                    holder.dot.setBackgroundResource(R.drawable.bg_blood_pressure_dot_low);
                } else {
                    holder.dot.setBackgroundResource(R.drawable.bg_blood_pressure_dot_normal);
                }
            }

            // A new listener is set on each bind, capturing this cell's day number.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDayClickListener != null) {
                        onDayClickListener.onDayClick(item.day);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class DayHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        View dot;

        DayHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.item_bp_tv_day);
            dot = itemView.findViewById(R.id.item_bp_view_dot);
        }
    }

    /**
     * One row per record, with its date and time, its pressure with unit, and its pulse; the date
     * format instance is reused across rows of this adapter.
     */
    private static class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {
        private final List<BloodPressureRecord> list;
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        HistoryAdapter(List<BloodPressureRecord> list) {
            this.list = list;
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blood_pressure_history, parent, false);
            return new HistoryHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            BloodPressureRecord item = list.get(position);
            holder.tvTime.setText(dateFormat.format(item.timestamp));
            holder.tvValue.setText(item.systolic + "/" + item.diastolic + " mmHg");
            holder.tvPulse.setText("HR " + item.pulse);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvValue;
        TextView tvPulse;

        HistoryHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_bp_history_tv_time);
            tvValue = itemView.findViewById(R.id.item_bp_history_tv_value);
            tvPulse = itemView.findViewById(R.id.item_bp_history_tv_pulse);
        }
    }

    /**
     * Lists the records of one day and sends edit and delete taps to the callback with the tapped
     * record.
     */
    private static class DayRecordAdapter extends RecyclerView.Adapter<DayRecordHolder> {
        interface ActionCallback {
            void onEdit(BloodPressureRecord record);

            void onDelete(BloodPressureRecord record);
        }

        private final List<BloodPressureRecord> list;
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        private final ActionCallback callback;

        DayRecordAdapter(List<BloodPressureRecord> list, ActionCallback callback) {
            this.list = list;
            this.callback = callback;
        }

        @Override
        public DayRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blood_pressure_day_record, parent, false);
            return new DayRecordHolder(view);
        }

        @Override
        public void onBindViewHolder(DayRecordHolder holder, int position) {
            final BloodPressureRecord item = list.get(position);
            holder.tvTime.setText(timeFormat.format(item.timestamp));
            holder.tvValue.setText(item.systolic + "/" + item.diastolic);
            holder.tvPulse.setText("心率: " + item.pulse);
            // Repeats the thresholds of classifyRecord, so both must change together if the limits
            // change.
            int state = STATE_NORMAL;
            if (item.systolic >= 140 || item.diastolic >= 90) {
                state = STATE_HIGH;
            } else if (item.systolic < 90 || item.diastolic < 60) {
                state = STATE_LOW;
            }
            // Low and normal records share the same colour and tag background and differ only in
            // the tag text.
            if (state == STATE_HIGH) {
                holder.tvValue.setTextColor(Color.parseColor("#FF3B30"));
                holder.tvTag.setText("偏高记录");
                holder.tvTag.setBackgroundResource(R.drawable.bg_bp_tag_high);
            } else {
                holder.tvValue.setTextColor(Color.parseColor("#00A3FF"));
                holder.tvTag.setText(state == STATE_LOW ? "偏低记录" : "平稳记录");
                holder.tvTag.setBackgroundResource(R.drawable.bg_bp_tag_normal);
            }
            // Listeners are reset on every bind so a recycled holder acts on its current record.
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onEdit(item);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onDelete(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class DayRecordHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvValue;
        TextView tvPulse;
        TextView tvTag;
        TextView btnEdit;
        TextView btnDelete;

        /**
         * Looks up each row's views once, when the holder is created, so binding does not search
         * the view tree again.
         */
        DayRecordHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.item_bp_day_time);
            tvValue = itemView.findViewById(R.id.item_bp_day_value);
            tvPulse = itemView.findViewById(R.id.item_bp_day_pulse);
            tvTag = itemView.findViewById(R.id.item_bp_day_tag);
            btnEdit = itemView.findViewById(R.id.item_bp_day_edit);
            btnDelete = itemView.findViewById(R.id.item_bp_day_delete);
        }
    }

    /**
     * Supplies no view interface or presenter to the base class; all logic for this screen lives
     * in the fragment itself.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_blood_pressure;
    }
}
