/*
 * Shows a month grid of daily step counts, month statistics, the selected day's count and a
 * seven-day bar chart, all drawn from TodayStepLocalStore with today's live count from the bound
 * step service merged in. lazyLoad does the one-time setup (grid, chart, service bind, first
 * render), and every later change of month, selection or live count funnels into renderData.
 * renderData rebuilds the month totals and the 42 grid cells, then calls renderWeekChart.
 * displayMonth, selectedDayMillis and realtimeTodayStep are the shared state that all these steps
 * read, and a ten-second poll started after the service connects keeps re-rendering.
 */
package com.dorrevik.tskj.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.StepCalendarProgressView;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepLocalStore;
import com.today.step.lib.TodayStepManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CalendarFragment extends AbsTemplateTitleBarFragment {
    /**
     * Six rows of seven days, enough to cover any month whatever weekday it starts on.
     */
    private static final int CALENDAR_CELL_COUNT = 42;
    /**
     * A day whose count reaches this value gets the white day-number style in the grid and is
     * passed to the progress view as its goal.
     */
    private static final int DAILY_STEP_GOAL = 10000;
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    private static final SimpleDateFormat DAY_LABEL_FORMAT = new SimpleDateFormat("M月d日 EEE", Locale.CHINA);
    private static final SimpleDateFormat DATE_KEY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat WEEK_LABEL_FORMAT = new SimpleDateFormat("M/d", Locale.CHINA);
    @BindView(R.id.frag_calendar_tv_month)
    TextView tvMonth;
    @BindView(R.id.frag_calendar_tv_month_avg)
    TextView tvMonthAvg;
    @BindView(R.id.frag_calendar_tv_month_total)
    TextView tvMonthTotal;
    @BindView(R.id.frag_calendar_tv_active_days)
    TextView tvActiveDays;
    @BindView(R.id.frag_calendar_tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.frag_calendar_tv_selected_step)
    TextView tvSelectedStep;
    @BindView(R.id.frag_calendar_tv_week_total)
    TextView tvWeekTotal;
    @BindView(R.id.frag_calendar_tv_week_best)
    TextView tvWeekBest;
    @BindView(R.id.frag_calendar_rv_days)
    RecyclerView rvDays;
    @BindView(R.id.frag_calendar_chart)
    BarChart barChart;

    /**
     * Shared by reference with calendarDayAdapter, so buildCalendarItems refills it in place and a
     * notifyDataSetChanged call is enough to redraw the grid.
     */
    private final List<CalendarDayItem> calendarItems = new ArrayList<>();
    /**
     * Held on day 1 of the shown month after initData and every month change, so its YEAR and
     * MONTH fields identify the month.
     */
    private final Calendar displayMonth = Calendar.getInstance();
    private CalendarDayAdapter calendarDayAdapter;
    /**
     * Midnight of the selected day; starts as today and is moved to day 1 of the shown month by
     * ensureSelectionVisible when it falls outside it.
     */
    private long selectedDayMillis = normalizeDay(Calendar.getInstance()).getTimeInMillis();
    /**
     * -1 means no live reading yet, and while it stays -1 both renderData and renderWeekChart use
     * stored counts only.
     */
    private int realtimeTodayStep = -1;
    private ISportStepInterface iSportStepInterface;
    /**
     * Holds the result of bindService, so a failed bind leaves it false and the next
     * bindStepServiceIfNeeded call tries again.
     */
    private boolean isBind = false;

    private final ServiceConnection stepServiceConnection = new ServiceConnection() {
        // Reads the live count at once and then starts the periodic poll, so the poll only runs
        // once a service interface exists.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            refreshRealtimeTodayStep();
            startRealtimePolling();
        }

        // Clearing the interface makes refreshRealtimeTodayStep return early, so the last live
        // count is kept until a reconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            iSportStepInterface = null;
        }
    };

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * Pins displayMonth to day 1 and builds the adapter before any view is bound; the grid itself
     * is attached later in lazyLoad.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        displayMonth.set(Calendar.DAY_OF_MONTH, 1);

        calendarDayAdapter = new CalendarDayAdapter(calendarItems, new OnDayClickListener() {
            // Moving displayMonth to the clicked day's month means tapping a greyed leading or
            // trailing cell switches the grid to that month.
            @Override
            public void onClick(CalendarDayItem item) {
                selectedDayMillis = item.dayMillis;
                displayMonth.setTimeInMillis(item.dayMillis);
                displayMonth.set(Calendar.DAY_OF_MONTH, 1);
                renderData();
            }
        });
    }

    /**
     * The one-time setup runs only when the inherited flags allow it, and isLoad is set last so
     * later calls skip it.
     */
    @Override
    protected void lazyLoad() {
        if (isInit && isVisible && !isLoad) {
            setupCalendarGrid();
            setupChart();
            bindStepServiceIfNeeded();
            renderData();
            isLoad = true;
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_calendar;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Bind is a no-op once bound; the live count is refreshed before rendering so the redraw uses
     * it, and rendering waits until lazyLoad has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindStepServiceIfNeeded();
        refreshRealtimeTodayStep();
        if (isInit && isLoad) {
            renderData();
        }
    }

    /**
     * Unbinds only when a bind succeeded, then drops the interface so no later call reaches the
     * released service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind && stepServiceConnection != null && getActivity() != null) {
            getActivity().unbindService(stepServiceConnection);
        }
        isBind = false;
        iSportStepInterface = null;
    }

    /**
     * Both buttons step the month and pin day 1 before ensureSelectionVisible compares months, so
     * a selection of 15 March becomes 1 April after pressing next.
     */
    @OnClick({R.id.frag_calendar_btn_prev, R.id.frag_calendar_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_calendar_btn_prev:
                displayMonth.add(Calendar.MONTH, -1);
                displayMonth.set(Calendar.DAY_OF_MONTH, 1);
                ensureSelectionVisible();
                renderData();
                break;
            case R.id.frag_calendar_btn_next:
                displayMonth.add(Calendar.MONTH, 1);
                displayMonth.set(Calendar.DAY_OF_MONTH, 1);
                ensureSelectionVisible();
                renderData();
                break;
        }
    }

    private void setupCalendarGrid() {
        // Seven columns make each row one week, matching the Sunday-first layout
        // buildCalendarItems produces.
        rvDays.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvDays.setAdapter(calendarDayAdapter);
        rvDays.setNestedScrollingEnabled(false);
    }

    /**
     * Turns off touch, zoom and the legend so the chart is a static display, and installs
     * RoundedBarChartRenderer sized with a 10dp corner radius; dp needs the fragment's resources,
     * so this runs from lazyLoad.
     */
    private void setupChart() {
        barChart.setNoDataText("");
        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setFitBars(true);
        barChart.setDrawValueAboveBar(true);
        barChart.setExtraOffsets(0f, 16f, 0f, 10f);
        barChart.setRenderer(new RoundedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), dp(10f)));

        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.getLegend().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#5F6978"));
        xAxis.setTextSize(11f);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(8f);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#A4ADBA"));
        leftAxis.setGridColor(Color.parseColor("#EEF3F8"));
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(4, true);
        leftAxis.enableGridDashedLine(8f, 8f, 0f);
        leftAxis.setXOffset(4f);

        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * ensureSelectionVisible runs first so the selected-day lookup and the highlighted cell both
     * fall inside the month being drawn.
     */
    private void renderData() {
        ensureSelectionVisible();
        tvMonth.setText(MONTH_FORMAT.format(displayMonth.getTime()));

        long monthTotal = 0L;
        int activeDays = 0;

        Calendar monthStart = (Calendar) displayMonth.clone();
        monthStart = normalizeDay(monthStart);
        int daysInMonth = displayMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The store is asked for one summary per day from the normalized first of the month, and
        // entries are keyed by their dateKey so lookups below use the same yyyy-MM-dd text as
        // getDateKey.
        List<TodayStepLocalStore.DayStepSummary> monthSummaries = TodayStepLocalStore.getDailySummaries(mContext, monthStart, daysInMonth);
        Map<String, Long> dayValueMap = new LinkedHashMap<>();
        for (TodayStepLocalStore.DayStepSummary summary : monthSummaries) {
            dayValueMap.put(summary.dateKey, summary.stepCount);
            monthTotal += summary.stepCount;
            // Only days with a positive count are active, so the average below ignores days
            // without steps.
            if (summary.stepCount > 0L) {
                activeDays++;
            }
        }

        // Merges the live service count into today's stored value when today is in the shown month.
        // The larger of the two wins, so a lower live reading never shrinks a saved total.
        if (realtimeTodayStep >= 0 && dayValueMap.containsKey(getDateKey(System.currentTimeMillis()))) {
            String todayKey = getDateKey(System.currentTimeMillis());
            Long previous = dayValueMap.get(todayKey);
            // For example, stored 3000 and live 4200 gives 4200 and adds 1200 to the month total;
            // stored 0 and live 500 also counts today as a new active day.
            long newValue = Math.max(realtimeTodayStep, previous == null ? 0L : previous);
            dayValueMap.put(todayKey, newValue);
            monthTotal += newValue - (previous == null ? 0L : previous);
            if ((previous == null || previous <= 0L) && newValue > 0L) {
                activeDays++;
            }
        }

        // Days missing from the map show 0 steps.
        long selectedSteps = dayValueMap.containsKey(getDateKey(selectedDayMillis))
                ? dayValueMap.get(getDateKey(selectedDayMillis))
                : 0L;

        tvSelectedDate.setText(DAY_LABEL_FORMAT.format(selectedDayMillis));
        tvSelectedStep.setText(String.valueOf(selectedSteps));
        tvMonthTotal.setText(String.valueOf(monthTotal));
        // Integer division over active days only: 25000 steps across 3 active days shows 8333, and
        // no active days shows 0 instead of dividing by zero.
        tvMonthAvg.setText(String.valueOf(activeDays == 0 ? 0 : monthTotal / activeDays));
        tvActiveDays.setText(String.valueOf(activeDays));

        buildCalendarItems(dayValueMap);
        calendarDayAdapter.notifyDataSetChanged();
        renderWeekChart();
    }

    /**
     * Always covers the seven days ending today, whatever month the grid shows, and it reads from
     * the store again instead of reusing the month map.
     */
    private void renderWeekChart() {
        Calendar weekStart = normalizeDay(Calendar.getInstance());
        weekStart.add(Calendar.DAY_OF_MONTH, -6);
        List<TodayStepLocalStore.DayStepSummary> weekSummaries = TodayStepLocalStore.getDailySummaries(mContext, weekStart, 7);

        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        long weekTotal = 0L;
        long weekBest = 0L;
        String todayKey = getDateKey(System.currentTimeMillis());
        for (int index = 0; index < weekSummaries.size(); index++) {
            TodayStepLocalStore.DayStepSummary summary = weekSummaries.get(index);
            long stepCount = summary.stepCount;
            // Today's bar takes the larger of live and stored counts, the same rule renderData
            // applies to the grid.
            if (realtimeTodayStep >= 0 && todayKey.equals(summary.dateKey)) {
                stepCount = Math.max(realtimeTodayStep, summary.stepCount);
            }
            // Entries use the loop index as x, so IndexAxisValueFormatter can map each bar to its
            // M/d label by position.
            entries.add(new BarEntry(index, stepCount));
            labels.add(WEEK_LABEL_FORMAT.format(summary.dayStartMillis));
            weekBest = Math.max(weekBest, stepCount);
            long currentStep = summary.dayStartMillis;
            weekTotal += stepCount;

            int barColor;
            // The selected day outranks today, so a selected today is drawn in the selected
            // colour; other days get the default colour.
            if (isSameDay(currentStep, selectedDayMillis)) {
                barColor = Color.parseColor("#23C9FF");
            } else if (isSameDay(summary.dayStartMillis, System.currentTimeMillis())) {
                barColor = Color.parseColor("#35D39A");
            } else {
                barColor = Color.parseColor("#A8D5FF");
            }
            colors.add(barColor);
        }

        tvWeekTotal.setText(String.valueOf(weekTotal));
        tvWeekBest.setText(String.valueOf(weekBest));

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.parseColor("#66707E"));
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // Zero-step bars get no label; 10000 or more is shown in units of ten thousand
                // with one decimal, so 12345 becomes 1.2w.
                if (barEntry == null || barEntry.getY() <= 0f) {
                    return "";
                }
                if (barEntry.getY() >= 10000f) {
                    return String.format(Locale.CHINA, "%.1fw", barEntry.getY() / 10000f);
                }
                return String.valueOf((int) barEntry.getY());
            }
        });
        dataSet.setHighLightAlpha(0);
        dataSet.setFormSize(0f);

        BarData barData = new BarData(dataSet);
        // Half a unit wide, leaving a gap equal to the bar width between neighbouring bars.
        barData.setBarWidth(0.5f);
        barChart.setData(barData);
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis leftAxis = barChart.getAxisLeft();
        // Headroom of 35% above the best day leaves room for value labels above the bars: a best
        // of 8000 gives 10800, and an empty week keeps a floor of 1000.
        leftAxis.setAxisMaximum(Math.max(1000f, weekBest * 1.35f));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 10000f) {
                    return String.format(Locale.CHINA, "%.1fw", value / 10000f);
                }
                return String.valueOf((int) value);
            }
        });

        // Animating Y drives the phaseY that RoundedBarChartRenderer multiplies into each bar
        // height, so the bars grow from the baseline.
        barChart.animateY(450);
        barChart.invalidate();
    }

    /**
     * Starts the grid on the Sunday on or before the first of the month, since Calendar.SUNDAY is
     * 1: a month starting on Wednesday (4) begins three days earlier, and the 42 cells run past
     * the month end into the next one.
     */
    private void buildCalendarItems(Map<String, Long> dayValueMap) {
        calendarItems.clear();

        Calendar monthCalendar = normalizeDay((Calendar) displayMonth.clone());
        int firstDayOfWeek = monthCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        Calendar gridStart = (Calendar) monthCalendar.clone();
        gridStart.add(Calendar.DAY_OF_MONTH, -firstDayOfWeek);

        Calendar todayCalendar = normalizeDay(Calendar.getInstance());

        for (int index = 0; index < CALENDAR_CELL_COUNT; index++) {
            Calendar dayCalendar = (Calendar) gridStart.clone();
            dayCalendar.add(Calendar.DAY_OF_MONTH, index);
            // The key uses the same yyyy-MM-dd format as the summaries, so cells outside the shown
            // month find nothing in the map and show 0 steps.
            String key = DATE_KEY_FORMAT.format(dayCalendar.getTime());

            CalendarDayItem item = new CalendarDayItem();
            item.dayMillis = dayCalendar.getTimeInMillis();
            item.dayNumber = dayCalendar.get(Calendar.DAY_OF_MONTH);
            item.stepCount = dayValueMap.containsKey(key) ? dayValueMap.get(key) : 0L;
            // Compares both month and year so the same month in another year is not treated as
            // current.
            item.inCurrentMonth = dayCalendar.get(Calendar.MONTH) == displayMonth.get(Calendar.MONTH)
                    && dayCalendar.get(Calendar.YEAR) == displayMonth.get(Calendar.YEAR);
            item.selected = isSameDay(item.dayMillis, selectedDayMillis);
            item.today = isSameDay(item.dayMillis, todayCalendar.getTimeInMillis());
            calendarItems.add(item);
        }
    }

    /**
     * Selects day 1 of the shown month whenever the selected day lies in a different month or
     * year.
     */
    private void ensureSelectionVisible() {
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(selectedDayMillis);
        if (selectedCalendar.get(Calendar.YEAR) != displayMonth.get(Calendar.YEAR)
                || selectedCalendar.get(Calendar.MONTH) != displayMonth.get(Calendar.MONTH)) {
            Calendar firstDay = (Calendar) displayMonth.clone();
            firstDay = normalizeDay(firstDay);
            selectedDayMillis = firstDay.getTimeInMillis();
        }
    }

    private String getDateKey(long time) {
        return DATE_KEY_FORMAT.format(time);
    }

    /**
     * Works on a clone, so the caller's Calendar keeps its time of day; only the hour, minute,
     * second and millisecond are cleared.
     */
    private Calendar normalizeDay(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /**
     * Compares day keys instead of raw millis, so any two instants on the same calendar date match
     * regardless of time of day.
     */
    private boolean isSameDay(long timeOne, long timeTwo) {
        return getDateKey(timeOne).equals(getDateKey(timeTwo));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Starts the step service before binding, and skips both when detached or already bound.
     */
    private void bindStepServiceIfNeeded() {
        Activity activity = getActivity();
        if (activity == null || isBind) {
            return;
        }
        TodayStepManager.startTodayStepService(activity.getApplication());
        isBind = TodayStepManager.bindService(activity, stepServiceConnection);
    }

    /**
     * On a RemoteException the previous live count, or -1, is kept.
     */
    private void refreshRealtimeTodayStep() {
        if (iSportStepInterface == null) {
            return;
        }
        try {
            realtimeTodayStep = iSportStepInterface.getCurrentTimeSportStep();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits at once and then every ten seconds, refreshing on the main thread; adding it to the
     * inherited mSubscriptions ties its disposal to that container, and it renders only after
     * lazyLoad has finished.
     */
    private void startRealtimePolling() {
        mSubscriptions.add(Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        refreshRealtimeTodayStep();
                        if (isInit && isLoad) {
                            renderData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * One grid cell, fully rebuilt on each render instead of updated in place.
     */
    private static class CalendarDayItem {
        long dayMillis;
        int dayNumber;
        long stepCount;
        boolean inCurrentMonth;
        boolean selected;
        boolean today;
    }

    private interface OnDayClickListener {
        void onClick(CalendarDayItem item);
    }

    /**
     * Reads the fragment's list directly, so it holds no copy of the data.
     */
    private static class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayViewHolder> {
        private final List<CalendarDayItem> items;
        private final OnDayClickListener listener;

        CalendarDayAdapter(List<CalendarDayItem> items, OnDayClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_calendar_day, parent, false);
            return new CalendarDayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CalendarDayViewHolder holder, int position) {
            final CalendarDayItem item = items.get(position);
            holder.tvDay.setText(String.valueOf(item.dayNumber));
            // The progress view receives the raw count, the daily goal and all three state flags
            // for its own drawing.
            holder.progressView.bind(item.stepCount, DAILY_STEP_GOAL, item.inCurrentMonth, item.selected, item.today);
            int textColor = Color.parseColor(item.inCurrentMonth ? "#20242A" : "#C1C8D0");
            // Text colour follows a priority: a goal-reaching day in the shown month turns white,
            // then selected, then today, otherwise dark or grey by month; every branch sets the
            // same 13sp size.
            if (item.stepCount >= DAILY_STEP_GOAL && item.inCurrentMonth) {
                textColor = Color.WHITE;
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if (item.selected) {
                textColor = Color.parseColor("#0C7CB2");
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if (item.today) {
                textColor = Color.parseColor("#148E65");
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            holder.tvDay.setTextColor(textColor);
            // The click listener captures this cell's item, so a recycled view always reports the
            // item it was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        StepCalendarProgressView progressView;
        TextView tvDay;

        CalendarDayViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.item_step_calendar_progress);
            tvDay = itemView.findViewById(R.id.item_step_calendar_tv_day);
        }
    }

    /**
     * Replaces the library's bar drawing with a pale full-height rounded track behind each bar and
     * a rounded bar filled with a vertical gradient.
     */
    private static class RoundedBarChartRenderer extends BarChartRenderer {
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;

        RoundedBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, float radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
            this.shadowPaint.setStyle(Paint.Style.FILL);
            this.shadowPaint.setColor(Color.parseColor("#EDF4FA"));
        }

        @Override
        public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
            Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
            mBarBorderPaint.setColor(dataSet.getBarBorderColor());
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
            float phaseY = mAnimator.getPhaseY();
            float phaseX = mAnimator.getPhaseX();
            if (mChart.isDrawBarShadowEnabled()) {
                shadowPaint.setColor(Color.parseColor("#EDF4FA"));
            }

            float barWidth = mChart.getBarData().getBarWidth();
            float halfWidth = barWidth / 2f;
            // Limits drawing to the entries revealed by the X animation phase: 7 entries at phaseX
            // 0.5 gives ceil(3.5) = 4 bars.
            int visibleCount = (int) Math.min(Math.ceil((double) (dataSet.getEntryCount() * phaseX)), (double) dataSet.getEntryCount());
            for (int j = 0; j < visibleCount; j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                if (entry == null) {
                    continue;
                }
                float x = entry.getX();
                // Holds left, top, right and bottom in chart values, with the top scaled by phaseY
                // and the bottom at zero, before transforming to pixels.
                float[] buffer = new float[]{
                        x - halfWidth,
                        entry.getY() * phaseY,
                        x + halfWidth,
                        0f
                };
                transformer.pointValuesToPixel(buffer);
                // Skips bars lying wholly outside the content area horizontally.
                if (!mViewPortHandler.isInBoundsLeft(buffer[2]) || !mViewPortHandler.isInBoundsRight(buffer[0])) {
                    continue;
                }

                // The track spans the whole content height, starting one radius below the top.
                float top = mViewPortHandler.contentTop() + radius;
                float bottom = mViewPortHandler.contentBottom();
                c.drawRoundRect(buffer[0], top, buffer[2], bottom, radius, radius, shadowPaint);

                int baseColor = dataSet.getColor(j);
                int lightColor = lightenColor(baseColor);
                // The gradient runs from the bar's pixel top in the lighter colour down to its
                // base in the data-set colour.
                mRenderPaint.setShader(new LinearGradient(
                        buffer[0],
                        buffer[1],
                        buffer[0],
                        buffer[3],
                        lightColor,
                        baseColor,
                        Shader.TileMode.CLAMP
                ));
                c.drawRoundRect(buffer[0], buffer[1], buffer[2], buffer[3], radius, radius, mRenderPaint);
                // The shader is cleared so it does not carry over into later drawing with
                // mRenderPaint.
                mRenderPaint.setShader(null);
            }
        }

        /**
         * Scales each channel by 1.12, adds 18 and caps at 255: #23C9FF becomes red 57, green 243
         * and blue 255.
         */
        private int lightenColor(int baseColor) {
            int red = Math.min(255, (int) (Color.red(baseColor) * 1.12f + 18f));
            int green = Math.min(255, (int) (Color.green(baseColor) * 1.12f + 18f));
            int blue = Math.min(255, (int) (Color.blue(baseColor) * 1.12f + 18f));
            return Color.rgb(red, green, blue);
        }
    }
}
