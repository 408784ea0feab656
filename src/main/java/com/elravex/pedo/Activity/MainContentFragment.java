/*
 * Shows pedometer totals (steps, time, distance, calories, speed) and a step-goal progress ring
 * for one day, week, month or year, chosen by the fragment argument, with previous/next period
 * navigation and a per-metric bar chart. Reloads go through updatePedoDataBySelectedDate, which
 * sums database records for the period around mShowDateMilis, picks the goal and posts a TOTAL_MSG
 * bundle to mHandler. The handler converts units, derives speed, fills the text views and
 * schedules the ring update. Tapping a metric tile swaps the ring for the chart, which setPushData
 * fills for the same period and the metric in mCurrentCheckedIdx. initView must bind the views
 * before initData and setListener run.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.TimeUtils;
import com.elravex.pedo.utils.UnitUtils;
import com.elravex.pedo.utils.Utils;
import com.elravex.pedo.view.YesNodialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the click listener itself so setListener can route every tile, arrow, the date
 * header, the back image and the FAB to onClick, which branches on the view id.
 */
public class MainContentFragment extends BaseFragmet implements View.OnClickListener {

    protected ViewGroup lay_Content_Graph;
    protected BarChart vBarChart;

    /**
     * Message codes for mHandler: TOTAL_MSG carries the period totals from
     * updatePedoDataBySelectedDate, and PROGRESS_START_MSG, posted by the handler itself, redraws
     * the goal ring.
     */
    protected static final int TOTAL_MSG = 6;
    protected static final int REFRESH_PROGRESS_MSG = 9;
    protected static final int WHEEL_PROGRESS_START = 10;
    protected static final int PROGRESS_START_MSG = 7;
    /**
     * Argument key under which newInstance stores the view type; onCreate copies it into
     * mDataViewType, which stays 0 when no arguments were set.
     */
    public static final String ARG_SECTION_DATA_TYPE = "section_number";
    /**
     * Period granularity (daily, week, month or year constant) used for titles, navigation,
     * deletion, goal choice and chart slot counts.
     */
    private int mDataViewType = 0;
    protected Bundle mBundleData;
    protected TextView tv_step_value;
    protected TextView tv_calori_value;
    protected TextView tv_distance_value;
    protected TextView tv_speed_value;
    protected TextView tv_time_value;
    protected ImageView iv_PrevBtn;
    protected ImageView iv_NextBtn;
    protected TextView tv_section_datetitle;
    protected ProgressBar pb_Progress;
    protected TextView tv_step_progress_value;
    protected TextView tv_step_progress_percent;
    protected TextView tv_stepgoal_text;
    protected TextView tv_stepgoal_value;

    /**
     * Totals for the shown period. updatePedoDataBySelectedDate stores distance in km; the handler
     * then reloads it from the bundle and converts it to miles when mIsMetric is false, so its
     * unit depends on which of the two ran last.
     */
    protected float mSpeedValue;
    protected float mInstanceTime;
    protected int mStepValue;
    protected float mDistanceValue;
    protected float mCaloriesValue;

    /**
     * Figures of the first record returned for the period; zeroed when the start-button preference
     * is off or no data came back.
     */
    protected int mStepValue_session;
    protected float mDistanceValue_session;
    protected float mCaloriesValue_session;

    /**
     * Durations in seconds, as the speed math divides them by 3600 to get hours; mDuration is the
     * total over the shown period.
     */
    protected long mDuration_session;
    protected long mDuration;
    protected FloatingActionButton fab_btn;
    protected LinearLayout ll_top_date;
    protected ImageView iv_back;
    protected ViewGroup lay_data_time;
    protected ViewGroup lay_data_distance;
    protected ViewGroup lay_data_calori;
    protected ViewGroup lay_data_speed;
    protected ViewGroup lay_Content_Main;

    /**
     * Any moment inside the period on screen, set to now in initData and to a neighbour by the
     * arrows. mPrvDateMilis and mNxtDateMilis hold the neighbouring periods, with 0 meaning none,
     * and decide whether the arrows are enabled.
     */
    protected long mShowDateMilis = 0;
    protected long mPrvDateMilis = 0;
    protected long mNxtDateMilis = 0;

    /**
     * Step goal for the shown period, chosen in updatePedoDataBySelectedDate and used as the
     * divisor in updateProgress. mIsMetric is re-read from preferences in initView, updateUIData
     * and updateWidget.
     */
    protected int mCurrentGoalValue;
    protected boolean mIsMetric;

    /**
     * True between onPause and onResume; updatePedoDataBySelectedDate returns at once while it is
     * set.
     */
    private boolean isPaused = false;
    private int progress = 0;
    private int updatecount = 0;
    /**
     * Metric the chart plots; starts as steps and is changed by the date header and the tile
     * clicks.
     */
    private int mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_STEPS;
    /**
     * Records of the charted period from the last setPushData call.
     */
    private ArrayList<PedometerData> mmWalkDataListList = null;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment and its messages run after the posting call has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOTAL_MSG:
                    // Reads the bundle built at the end of updatePedoDataBySelectedDate: step
                    // total, preformatted duration, distance in km and calories.
                    mBundleData = msg.getData();
                    TLog.d("6:" + mBundleData);
                    mStepValue = mBundleData.getInt("detailsstep");
                    float tempDistance = mDistanceValue;
                    mDistanceValue = mBundleData.getFloat("detailsdistance");
                    // In imperial mode both the previous and the new distance are converted to
                    // miles before any figure is derived from them.
                    if (mIsMetric == false) {
                        tempDistance = UnitUtils.changeHeightUnitValue(tempDistance, UnitUtils.KmtoMile);
                        mDistanceValue = UnitUtils.changeHeightUnitValue(mDistanceValue, UnitUtils.KmtoMile);

                    }
                    mCaloriesValue = mBundleData.getFloat("detailscal");
                    mInstanceTime = mBundleData.getLong("detailswalktime", 0);
                    if (mDistanceValue > 0 && mInstanceTime > 0 && tempDistance != 0)
                        mSpeedValue = (mDistanceValue - tempDistance)
                                / ((mInstanceTime / 1000) / 60 / 60);
                    else
                        mSpeedValue = 0;

                    // The speed shown comes from the period totals and replaces the value computed
                    // just above: distance divided by mDuration seconds turned into hours.
                    // Example: 2.5 km over 1800 s gives 1800/3600 = 0.5 h, so 5.0 km/h; a zero
                    // duration gives 0 instead of a division by zero.
                    float speedtime = mDuration;
                    if (speedtime == 0.0) {
                        mSpeedValue = 0;
                    } else {
                        mSpeedValue = mDistanceValue / (speedtime / 3600);
                    }
                    // Text views are written only once initView has bound them.
                    if (tv_step_value != null) {
                        if (tv_time_value != null && tv_speed_value != null) {
                            TLog.d("dev ntv_time_value:" + tv_time_value + ",mDataViewType:" + mDataViewType);

                            tv_time_value.setText(mBundleData
                                    .getString("detailsdurationime"));
                            tv_step_value.setText(String.valueOf(mStepValue));
                            // Non-positive calories show a plain 0.0; otherwise a tiny bias is
                            // added before %.1f rounding, and distance below is treated the same
                            // way with %.3f.
                            if (mCaloriesValue <= 0) {
                                if (tv_calori_value != null)
                                    tv_calori_value.setText(String.valueOf(0.0));
                            } else {
                                if (tv_calori_value != null)
                                    tv_calori_value.setText(String.format("%.1f", mCaloriesValue + 0.000001f));
                            }

                            if (mDistanceValue <= 0) {
                                if (tv_distance_value != null)
                                    tv_distance_value.setText(String.valueOf(0));
                            } else {
                                if (tv_distance_value != null)
                                    tv_distance_value.setText(String.format("%.3f", mDistanceValue + 0.000001f));
                            }

                            if (mSpeedValue <= 0) {
                                tv_speed_value.setText(String.valueOf(0.0f));
                            } else {
                                tv_speed_value.setText(String.format("%.1f", mSpeedValue + 0.000001f));
                            }
                            // The ring update is posted 50 ms later instead of running inline, so
                            // it is handled as a separate message after updateUIData has set the
                            // goal label in this one.
                            if (mHandler != null)
                                mHandler.sendEmptyMessageDelayed(PROGRESS_START_MSG,
                                        50);

                            // updateUIData reloads mIsMetric only after the conversion above, so a
                            // unit change appears on the next TOTAL_MSG.
                            updateUIData();
                        }
                    }

                    break;
                case PROGRESS_START_MSG:
                    updateProgress();
                    break;
                default:
                    // In case the message is not handled.
                    super.handleMessage(msg);

            }

        }


    };

    /**
     * Formats the last moment of the shown month as its two-digit day and hands that text to
     * Utils.dateCompare; setPushData uses the int result as the month's bar count, which picks one
     * of the 28 to 31 label sets.
     */
    private int getLastDay() {
        String strTxt = DateFormat.format("dd", TimeUtils.getEndMonthMillis(mShowDateMilis)).toString();
        return Utils.dateCompare(strTxt);
    }

    /**
     * Factory that records the view type in the arguments bundle, so it survives fragment
     * re-creation and is read back in onCreate.
     */
    public static MainContentFragment newInstance(int data_type) {
        MainContentFragment fragment = new MainContentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_DATA_TYPE, data_type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which adds the reset item from contentsmenu.
        setHasOptionsMenu(true);
        TLog.d("dev onCreate 1");

        if (getArguments() != null) {
            mDataViewType = getArguments().getInt(ARG_SECTION_DATA_TYPE);
        } else {
            TLog.d("dev onCreate 2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must come first: initData calls setButtonClickable, which enables the arrow
        // views, and setListener attaches to views that initView looks up.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        initView(rootView);
        initData();
        setListener();
        TLog.d("dev onCreateView");
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        TLog.d("dev onCreateOptionsMenu");
        inflater.inflate(R.menu.contentsmenu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_reset:
                showDeleteYesNoDialog();
                break;
        }

        return false;
    }


    /**
     * Builds the reset confirmation; any fragment already tagged dialog is removed in the same
     * transaction that shows the new one, so repeated taps do not stack dialogs.
     */
    public void showDeleteYesNoDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        String szTitle = getString(R.string.action_delete);
        // The prompt names the period by the current header text, such as the today string or a
        // formatted date.
        String szContent = String.format(getString(R.string.confirm_reset), tv_section_datetitle.getText());

        YesNodialog newFragment = YesNodialog.newInstance(szTitle, szContent);
        newFragment.setListener(new YesNodialog.OnDialogFragmentInteractionListener() {
            @Override
            public void doPositiveClick() {
                // Deletes the records of the period containing mShowDateMilis at the current
                // granularity; an unrecognised view type leaves result at 0.
                int result = 0;
                if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
                    result = DBUtils.deleteSelectedPedoDataByDate(PedoApplication.getPedoApplicationContext(), mShowDateMilis);
                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
                    result = DBUtils.deleteSelectedPedoDataByWeek(PedoApplication.getPedoApplicationContext(), mShowDateMilis);

                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
                    result = DBUtils.deleteSelectedPedoDataByMonth(PedoApplication.getPedoApplicationContext(), mShowDateMilis);

                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_YEAR) {
                    result = DBUtils.deleteSelectedPedoDataByYear(PedoApplication.getPedoApplicationContext(), mShowDateMilis);

                }

                // The change broadcast goes out only when at least one row was removed.
                if (result > 0) {
                    getActivity().sendBroadcast(new Intent("com.elravex.pedo.uini_change"));
                }
            }

            @Override
            public void doNegativeClick() {
            }
        });
        newFragment.show(ft, "dialog");
    }

    /**
     * Percentage of the goal by integer division, capped at 100. Example: 4500 steps with a goal
     * of 6000 gives 450000/6000 = 75; 7000 steps gives 116, shown as 100. A zero goal throws
     * ArithmeticException, which is caught so the ring shows 0; mStepValue * 100 is int
     * arithmetic, so counts above 21474836 wrap.
     */
    private void updateProgress() {
        int value = 0;
        try {
            value = (mStepValue * 100) / mCurrentGoalValue;
        } catch (Exception ignored) {
        }
        if (value > 100) value = 100;
        pb_Progress.setProgress(value);
        tv_step_progress_value.setText(value + "");

    }

    private void setChartData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < 7; i++) {
            yVals1.add(new BarEntry(50, i));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < 7; i++) {
            xVals.add("aa");
        }

        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        vBarChart.setData(data);
        vBarChart.invalidate();
    }

    /**
     * Lookups are ordered by use: updateProgress needs the ring views, setSectionDateTitle the
     * header, and setCircleProgressBarVisible at the end needs the FAB, the chart and all four
     * tiles.
     */
    public void initView(View rootView) {
        mIsMetric = PreferencesManager.isMetric();
        lay_Content_Main = rootView.findViewById(R.id.lay_Content_Graph);
        tv_section_datetitle = rootView.findViewById(R.id.tv_section_datetitle);
        pb_Progress = rootView.findViewById(R.id.circularProgressbar);
        tv_step_progress_value = rootView.findViewById(R.id.tv_step_progress_value);
        tv_step_progress_percent = rootView.findViewById(R.id.tv_step_progress_percent);
        tv_stepgoal_text = rootView.findViewById(R.id.tv_stepgoal_text);
        tv_stepgoal_value = rootView.findViewById(R.id.tv_stepgoal_value);
        // Runs before any data is loaded, so the ring starts at 0.
        updateProgress();

        tv_step_value = rootView.findViewById(R.id.tv_step_value);
        tv_time_value = rootView.findViewById(R.id.tv_time_value);
        tv_distance_value = rootView.findViewById(R.id.tv_distance_value);
        tv_calori_value = rootView.findViewById(R.id.tv_calori_value);
        tv_speed_value = rootView.findViewById(R.id.tv_speed_value);

        lay_data_time = rootView.findViewById(R.id.lay_data_time);
        lay_data_distance = rootView.findViewById(R.id.lay_data_distance);
        lay_data_calori = rootView.findViewById(R.id.lay_data_calori);
        lay_data_speed = rootView.findViewById(R.id.lay_data_speed);

        iv_PrevBtn = rootView.findViewById(R.id.btn_prev);
        iv_NextBtn = rootView.findViewById(R.id.btn_next);

        ll_top_date = rootView.findViewById(R.id.lay_top_date);
        fab_btn = rootView.findViewById(R.id.fab_btn);
        setSectionDateTitle();

        lay_Content_Graph = rootView.findViewById(R.id.lay_Content_Graph);

        vBarChart = rootView.findViewById(R.id.chart1);
        // The chart starts hidden; setPushData draws nothing until a tile or the date header makes
        // it visible.
        lay_Content_Graph.setVisibility(View.GONE);
        vBarChart.setVisibility(View.GONE);

        iv_back = rootView.findViewById(R.id.img_back);

        setCircleProgressBarVisible(true);
    }

    /**
     * Sets the header to the current-period string for the view type; an unknown type leaves it
     * empty. changeDate later replaces it with relative or absolute labels.
     */
    public void setSectionDateTitle() {
        String sectionDataTitle = "";
        if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
            sectionDataTitle = getString(R.string.today);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
            sectionDataTitle = getString(R.string.this_week);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
            sectionDataTitle = getString(R.string.this_month);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_YEAR) {
            sectionDataTitle = getString(R.string.this_year);
        }
        tv_section_datetitle.setText(sectionDataTitle);
    }


    private void setProgressData() {
    }

    /**
     * Starts on the current moment, so the first reload in onResume shows the current period.
     */
    private void initData() {
        mSpeedValue = 0;
        mInstanceTime = 0;
        mDistanceValue = 0;

        mShowDateMilis = System.currentTimeMillis();
        setButtonClickable();
    }

    /**
     * Asks DBUtils for the previous and next period around mShowDateMilis at the current
     * granularity, treating 0 as no neighbour, then enables the arrows to match; an unknown view
     * type keeps the old neighbour values.
     */
    private void setButtonClickable() {
        if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
            mPrvDateMilis = DBUtils.getPrvDate(getActivity(), mShowDateMilis);
            mNxtDateMilis = DBUtils.getNextDate(getActivity(), mShowDateMilis);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
            mPrvDateMilis = DBUtils.getPrvWeek(getActivity(), mShowDateMilis);
            mNxtDateMilis = DBUtils.getNextWeek(getActivity(), mShowDateMilis);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
            mPrvDateMilis = DBUtils.getPrvMonth(getActivity(), mShowDateMilis);
            mNxtDateMilis = DBUtils.getNextMonth(getActivity(), mShowDateMilis);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_YEAR) {
            mPrvDateMilis = DBUtils.getPrvYear(getActivity(), mShowDateMilis);
            mNxtDateMilis = DBUtils.getNextYear(getActivity(), mShowDateMilis);
        }

        // With no later data, a shown day before today still gets a next target, the current time,
        // so the user can step forward back to today.
        if (mNxtDateMilis == 0) {

            if (TimeUtils.getStartDateMillis(mShowDateMilis) < TimeUtils.getStartDateMillis(System.currentTimeMillis())) {
                mNxtDateMilis = System.currentTimeMillis();
            }
        }

        // For a zero previous value the comparison is between the epoch's day and today, which
        // differ, so the previous arrow is disabled.
        if (mPrvDateMilis == 0) {
            if (TimeUtils.getStartDateMillis(mPrvDateMilis) != TimeUtils.getStartDateMillis(System.currentTimeMillis())) {
                iv_PrevBtn.setEnabled(false);
            } else {
                iv_PrevBtn.setEnabled(true);
            }
        } else {
            iv_PrevBtn.setEnabled(true);
        }

        if (mNxtDateMilis == 0) {
            iv_NextBtn.setEnabled(false);
        } else {
            iv_NextBtn.setEnabled(true);
        }


    }

    /**
     * Every clickable view routes to this fragment's onClick.
     */
    private void setListener() {
        iv_PrevBtn.setOnClickListener(this);
        iv_NextBtn.setOnClickListener(this);
        ll_top_date.setOnClickListener(this);
        lay_data_time.setOnClickListener(this);
        lay_data_distance.setOnClickListener(this);
        lay_data_calori.setOnClickListener(this);
        lay_data_speed.setOnClickListener(this);
        fab_btn.setOnClickListener(this);

        iv_back.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared before dbChanged, since the reload is skipped while isPaused is set.
        isPaused = false;
        progress = 0;
        TLog.d("dev onResume mDataViewType:" + mDataViewType);
        dbChanged();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        TLog.d("dev onHiddenChanged:" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TLog.d("dev setUserVisibleHint:" + isVisibleToUser);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as paused so broadcast-driven reloads are skipped until onResume.
        isPaused = true;
        TLog.d("dev onPause");
    }

    @Override
    public void onStop() {
        TLog.d("dev onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        TLog.d("dev onDestroy");
        super.onDestroy();

    }


    @Override
    public void onDetach() {
        super.onDetach();
        TLog.d("dev onDetach mDataViewType:" + mDataViewType);
    }


    /**
     * Syncs the FAB icon to the start-button preference (pause while counting, play when stopped)
     * and shows the goal chosen for the period.
     */
    private void updateUIData() {
        if (PreferencesManager.getStartButton() == true) {
            fab_btn.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            fab_btn.setImageResource(android.R.drawable.ic_media_play);
        }
        tv_stepgoal_value.setText(String.valueOf(mCurrentGoalValue));

        mIsMetric = PreferencesManager.isMetric();

    }

    /**
     * With true it shows the ring set, shows the FAB only in daily mode, hides the chart and
     * clears tile selection; with false it shows only the chart and hides the FAB in every mode.
     */
    private void setCircleProgressBarVisible(boolean isTrue) {
        if (isTrue == true) {

            lay_Content_Main.setVisibility(View.VISIBLE);
            pb_Progress.setVisibility(View.VISIBLE);
            tv_step_progress_value.setVisibility(View.VISIBLE);
            tv_step_progress_percent.setVisibility(View.VISIBLE);
            tv_stepgoal_text.setVisibility(View.VISIBLE);
            tv_stepgoal_value.setVisibility(View.VISIBLE);

            if (mDataViewType != Constant.DATA_VIEW_TYPE_DAILY) {
                fab_btn.setVisibility(View.GONE);
            } else {
                fab_btn.setVisibility(View.VISIBLE);
            }

            lay_Content_Graph.setVisibility(View.GONE);
            vBarChart.setVisibility(View.GONE);
            setButtonSelectInit();
        } else {
            lay_Content_Main.setVisibility(View.GONE);
            pb_Progress.setVisibility(View.GONE);
            tv_step_progress_value.setVisibility(View.GONE);
            tv_step_progress_percent.setVisibility(View.GONE);
            tv_stepgoal_text.setVisibility(View.GONE);
            tv_stepgoal_value.setVisibility(View.GONE);
            fab_btn.setVisibility(View.GONE);

            lay_Content_Graph.setVisibility(View.VISIBLE);
            vBarChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Arrows move mShowDateMilis to the neighbour computed by setButtonClickable;
            // changeDate then refreshes the header, the neighbours and the totals, and setPushData
            // redraws the chart if it is on screen.
            case R.id.btn_next:
                mShowDateMilis = mNxtDateMilis;
                changeDate(mNxtDateMilis);
                updatecount = 0;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            case R.id.btn_prev:
                mShowDateMilis = mPrvDateMilis;
                changeDate(mPrvDateMilis);
                updatecount = 0;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            // The date header opens the chart with steps as the metric.
            case R.id.lay_top_date:
                setCircleProgressBarVisible(false);
                mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_STEPS;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            case R.id.img_back:
                setCircleProgressBarVisible(true);
                break;
            // Each tile first makes the chart visible, because setPushData returns at once while
            // the chart is hidden, then marks itself selected and charts its metric.
            case R.id.lay_data_time:
                setCircleProgressBarVisible(false);
                setButtonSelect(R.id.lay_data_time);
                mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_DURATION;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            case R.id.lay_data_distance:
                setCircleProgressBarVisible(false);
                setButtonSelect(R.id.lay_data_distance);
                mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_DISTANCE;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            case R.id.lay_data_calori:
                setCircleProgressBarVisible(false);
                setButtonSelect(R.id.lay_data_calori);
                mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_CAL;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            case R.id.lay_data_speed:
                setCircleProgressBarVisible(false);
                setButtonSelect(R.id.lay_data_speed);
                mCurrentCheckedIdx = Constant.ACTION_CHANGE_BY_SPEED;
                setPushData(mShowDateMilis, mCurrentCheckedIdx);
                break;
            // Toggles the counting preference and broadcasts start or stop, delivered only to
            // receivers holding the named permission; dbChanged then posts a refresh whose handler
            // run updates the FAB icon.
            case R.id.fab_btn:
                if (PreferencesManager.getStartButton() == true) {
                    PreferencesManager.setStartButton(false);
                    Intent stepIntent = new Intent("com.elravex.pedo.stoppedometer");
                    getActivity().sendBroadcast(stepIntent, "com.elravex.permission.BROADCAST");
                } else {
                    PreferencesManager.setStartButton(true);
                    Intent stepIntent = new Intent("com.elravex.pedo.startpedometer");
                    getActivity().sendBroadcast(stepIntent, "com.elravex.permission.BROADCAST");
                }
                dbChanged();
                break;

        }
    }


    /**
     * Relative labels are chosen by comparing period starts. For last week, month or year, one
     * millisecond is taken off the current period's start, landing inside the period before, and
     * that period's start is compared with the shown one.
     */
    private void changeDate(long date) {
        mShowDateMilis = date;
        Date showdate = new Date();
        showdate.setTime(mShowDateMilis);
        String mDateTxtString = "";
        if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
            java.text.DateFormat dateformat = DateFormat.getLongDateFormat(getActivity());
            // Yesterday is detected by stepping the current time back by Constant.INTERVAL_DAY and
            // comparing day starts.
            if (TimeUtils.getStartDateMillis(mShowDateMilis) == TimeUtils.getStartDateMillis(System.currentTimeMillis() - Constant.INTERVAL_DAY)) {
                mDateTxtString = getString(R.string.yesterday);

            } else if (TimeUtils.getStartDateMillis(mShowDateMilis) == TimeUtils.getStartDateMillis(System.currentTimeMillis())) {
                mDateTxtString = getString(R.string.today);
            } else {
                mDateTxtString = dateformat.format(showdate);
            }
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
            if (TimeUtils.getStartWeekMillis(mShowDateMilis) == TimeUtils.getStartWeekMillis(TimeUtils.getStartWeekMillis(System.currentTimeMillis()) - 1)) {
                mDateTxtString = getString(R.string.last_week);

            } else if (TimeUtils.getStartWeekMillis(mShowDateMilis) == TimeUtils.getStartWeekMillis(System.currentTimeMillis())) {
                mDateTxtString = getString(R.string.this_week);
            } else {
                mDateTxtString = TimeUtils.getSelectedDateOfWeekString(mShowDateMilis);
            }
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
            if (TimeUtils.getStartMonthMillis(mShowDateMilis) == TimeUtils.getStartMonthMillis(TimeUtils.getStartMonthMillis(System.currentTimeMillis()) - 1)) {
                mDateTxtString = getString(R.string.last_month);
            } else if (TimeUtils.getStartMonthMillis(mShowDateMilis) == TimeUtils.getStartMonthMillis(System.currentTimeMillis())) {
                mDateTxtString = getString(R.string.this_month);
            } else {
                // Older months show as year/month digits.
                mDateTxtString = DateFormat.format("yyyy/MM", mShowDateMilis).toString();
            }
        } else {
            // Any other view type, the year case included, lands here and uses the long date of
            // the shown moment when it is neither this year nor last.
            java.text.DateFormat dateformat = DateFormat.getLongDateFormat(getActivity());
            if (TimeUtils.getStartYearMillis(mShowDateMilis) == TimeUtils.getStartYearMillis(TimeUtils.getStartYearMillis(System.currentTimeMillis()) - 1)) {
                mDateTxtString = getString(R.string.last_year);

            } else if (TimeUtils.getStartYearMillis(mShowDateMilis) == TimeUtils.getStartYearMillis(System.currentTimeMillis())) {
                mDateTxtString = getString(R.string.this_year);
            } else {
                mDateTxtString = dateformat.format(showdate);
            }
        }
        tv_section_datetitle.setText(mDateTxtString);
        // Neighbours are recomputed for the new date before the totals reload.
        setButtonClickable();
        updatePedoDataBySelectedDate(mShowDateMilis, mDataViewType);


    }


    /**
     * Clears all four tile highlights; setButtonSelect calls it first so at most one tile is
     * selected.
     */
    private void setButtonSelectInit() {

        lay_data_time.setSelected(false);
        lay_data_distance.setSelected(false);
        lay_data_calori.setSelected(false);
        lay_data_speed.setSelected(false);
    }

    /**
     * Highlights only the tile whose id is given; an unknown id leaves every tile cleared.
     */
    private void setButtonSelect(int btnRes) {
        setButtonSelectInit();

        switch (btnRes) {
            case R.id.lay_data_time:
                lay_data_time.setSelected(true);
                break;
            case R.id.lay_data_distance:
                lay_data_distance.setSelected(true);
                break;
            case R.id.lay_data_calori:
                lay_data_calori.setSelected(true);
                break;
            case R.id.lay_data_speed:
                lay_data_speed.setSelected(true);
                break;
        }
    }


    /**
     * Stops counting unconditionally, unlike the FAB toggle, then reloads the totals.
     */
    public void forceWalkStop() {
        PreferencesManager.setStartButton(false);
        Intent stepIntent = new Intent("com.elravex.pedo.stoppedometer");
        getActivity().sendBroadcast(stepIntent, "com.elravex.permission.BROADCAST");
        dbChanged();
    }


    @Override
    protected boolean onBackPress() {
        return false;
    }


    /**
     * Writes the passed values straight to the text views with String.valueOf, without the unit
     * conversion or fixed-decimal formatting the handler applies.
     */
    public void updateWidget(int step, float calorie, float distance,
                             long instanceTime) {

        mIsMetric = PreferencesManager.isMetric();

        String ymaxdistanceTitle = mIsMetric ? getString(R.string.chart_y_distance_k)
                : getString(R.string.chart_y_distance_m);
        String ymaxspeedTitle = mIsMetric ? getString(R.string.speed_unit_txt_k)
                : getString(R.string.speed_unit_txt_m);

        tv_step_value.setText(String.valueOf(step));
        tv_time_value.setText(String.valueOf(instanceTime));
        tv_distance_value.setText(String.valueOf(distance));
        tv_calori_value.setText(String.valueOf(calorie));
        tv_speed_value.setText(String.valueOf(step));


    }


    /**
     * The goal is chosen in three passes: the preference for the view type, then the goal stored
     * on the first record, then the preference again if the shown period is the current one. Past
     * periods thus show the goal saved with their data, and the current period shows the live
     * setting.
     */
    private void updatePedoDataBySelectedDate(long date, int type) {

        if (isPaused == true) {
            return;
        }
        // Records for the period containing date at granularity type; null means nothing to sum.
        ArrayList<PedometerData> arrayData = DBUtils.getCurrentPedoDataByDateArray(PedoApplication.getPedoApplicationContext(), date, type);
        int step = 0;
        float distance = 0;
        float cal = 0;
        long duration = 0;
        int count = 0;

        if (type == Constant.DATA_VIEW_TYPE_DAILY) {
            mCurrentGoalValue = PreferencesManager.getGoalStep();
        } else if (type == Constant.DATA_VIEW_TYPE_WEEK) {
            mCurrentGoalValue = PreferencesManager.getGoalStepWeek();
        } else if (type == Constant.DATA_VIEW_TYPE_MONTH) {
            mCurrentGoalValue = PreferencesManager.getGoalStepMonth();
        } else if (type == Constant.DATA_VIEW_TYPE_YEAR) {
            mCurrentGoalValue = PreferencesManager.getGoalStepYEAR();
        }

        if (arrayData != null) {
            // Totals add every record; duration stays in seconds.
            for (int i = 0; i < arrayData.size(); i++) {
                step += arrayData.get(i).getStepCount();
                distance += arrayData.get(i).getDistance();
                cal += arrayData.get(i).getCalorie();
                duration += arrayData.get(i).getDurationTime();

                if (arrayData.get(i).getStepCount() > 0)
                    count++;


                // The first record also supplies the session figures and the stored goal.
                if (i == 0) {
                    mStepValue_session = arrayData.get(i).getStepCount();
                    mDistanceValue_session = arrayData.get(i).getDistance();
                    mCaloriesValue_session = arrayData.get(i).getCalorie();
                    mDuration_session = arrayData.get(i).getDurationTime();
                    if (type == Constant.DATA_VIEW_TYPE_DAILY) {
                        mCurrentGoalValue = arrayData.get(i).getGoalStep();
                    } else if (type == Constant.DATA_VIEW_TYPE_WEEK) {
                        mCurrentGoalValue = arrayData.get(i).getGoalStepWeek();

                    } else if (type == Constant.DATA_VIEW_TYPE_MONTH) {
                        mCurrentGoalValue = arrayData.get(i).getGoalStepMonth();
                    } else if (type == Constant.DATA_VIEW_TYPE_YEAR) {
                        mCurrentGoalValue = arrayData.get(i).getGoalStepYear();
                    }
                }
            }
            mStepValue = step;
            mDistanceValue = distance;
            mCaloriesValue = cal;
            mDuration = duration;

            // Session figures are kept only while counting is on.
            if (PreferencesManager.getStartButton() == false) {
                mStepValue_session = 0;
                mDistanceValue_session = 0.0f;
                mCaloriesValue_session = 0.0f;
                mDuration_session = 0;
            }

        } else {
            mStepValue_session = 0;
            mDistanceValue_session = 0.0f;
            mCaloriesValue_session = 0.0f;
            mDuration_session = 0;
        }

        if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
            if (TimeUtils.getStartDateMillis(mShowDateMilis) == TimeUtils.getStartDateMillis(System.currentTimeMillis())) {
                mCurrentGoalValue = PreferencesManager.getGoalStep();
            }
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
            if (TimeUtils.getStartWeekMillis(mShowDateMilis) == TimeUtils.getStartWeekMillis(System.currentTimeMillis())) {
                mCurrentGoalValue = PreferencesManager.getGoalStepWeek();
            }
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
            if (TimeUtils.getStartMonthMillis(mShowDateMilis) == TimeUtils.getStartMonthMillis(System.currentTimeMillis())) {
                mCurrentGoalValue = PreferencesManager.getGoalStepMonth();
            }
        } else {
            if (TimeUtils.getStartYearMillis(mShowDateMilis) == TimeUtils.getStartYearMillis(System.currentTimeMillis())) {
                mCurrentGoalValue = PreferencesManager.getGoalStepYEAR();
            }
        }

        // Duration is sent preformatted by TimeUtils; distance goes in km and is converted by the
        // handler. No walk-time key is added, so the handler's read of it returns its default of
        // 0.
        Bundle bundle = new Bundle();
        bundle.putInt("detailsstep", mStepValue);
        bundle.putString("detailsdurationime", TimeUtils.getDurationStr(mDuration));
        bundle.putFloat("detailsdistance", mDistanceValue);
        bundle.putFloat("detailscal", mCaloriesValue);

        // Posted instead of applied here, so the view work happens in the handler's next run.
        Message msg = mHandler.obtainMessage(TOTAL_MSG);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    /**
     * Finds the weekday slot of a time by comparing its day start with the start of each day 1 to
     * 7 of its week; these match the Calendar day constants, so Sunday gives 0 and Wednesday
     * (Calendar.WEDNESDAY = 4) gives 3, the order of the week labels in setPushData. No match
     * leaves 0.
     */
    private int getDayofWeekIndex(long time) {

        int index = 0;
        for (int i = 1; i < 8; i++) {
            if (TimeUtils.getStartDateMillis(time) == TimeUtils.getStartDateOfWeekMillis(time, i)) {
                index = i - 1;
            }
        }

        return index;
    }


    public void dataChanged(int step, float calorie, float distance,
                            long instanceTime) {

    }


    /**
     * Public reload hook: re-reads the shown period and refreshes the views through the handler;
     * it does nothing while paused.
     */
    public void dbChanged() {

        TLog.d("dbChanged:");
        updatePedoDataBySelectedDate(mShowDateMilis, mDataViewType);
    }

    /**
     * Reloads only when the shown date falls on today, comparing day starts in every view type.
     */
    public void updateDurationTime(long time) {
        TLog.d("updateDurationTime:" + time);
        if (TimeUtils.getStartDateMillis(mShowDateMilis) == TimeUtils.getStartDateMillis(System.currentTimeMillis())) {
            updatePedoDataBySelectedDate(mShowDateMilis, mDataViewType);
        }
    }


    public void changeWalkstate(boolean walk) {
    }


    /**
     * Builds one array per metric with a slot per hour (24), weekday (7), day of month (28 to 31)
     * or month (12), fills them from the records of the period around time, picks the one named by
     * type and hands it with matching x labels to InputData.
     */
    private void setPushData(long time, int type) {
        // Nothing is drawn while the chart is hidden, so callers must show it first.
        if (vBarChart.getVisibility() != View.VISIBLE) {
            return;
        }

        // 24 hourly slots are the default; an unknown view type keeps it along with the previous
        // record list.
        int lastday = 24;
        String strTime = null;
        String endTime = null;
        if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
            // Range bounds go to DBUtils as decimal strings of the start and end milliseconds.
            strTime = Long.toString(TimeUtils.getStartDateMillis(time));
            endTime = Long.toString(TimeUtils.getEndDateMillis(time));
            TLog.d("strTime:" + strTime + "/endTime:" + endTime);
            mmWalkDataListList = DBUtils.getDateData(PedoApplication.getPedoApplicationContext(), strTime, endTime);
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
            strTime = Long.toString(TimeUtils.getStartWeekMillis(time));
            endTime = Long.toString(TimeUtils.getEndWeekMillis(time));
            mmWalkDataListList = DBUtils.getMonthData(PedoApplication.getPedoApplicationContext(), strTime, endTime);
            lastday = 7;
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
            strTime = Long.toString(TimeUtils.getStartMonthMillis(time));
            endTime = Long.toString(TimeUtils.getEndMonthMillis(time));
            mmWalkDataListList = DBUtils.getMonthData(PedoApplication.getPedoApplicationContext(), strTime, endTime);
            lastday = getLastDay();
        } else if (mDataViewType == Constant.DATA_VIEW_TYPE_YEAR) {
            strTime = Long.toString(TimeUtils.getStartYearMillis(time));
            endTime = Long.toString(TimeUtils.getEndYearMillis(time));
            mmWalkDataListList = DBUtils.getYearData(PedoApplication.getPedoApplicationContext(), strTime, endTime);
            lastday = 12;
        }

        //******************************************//
        //          graph value Initialize
        //******************************************//
        float[] graph1 = new float[lastday];                    //steps
        float[] goal_step = new float[lastday];
        float[] graph_cal = new float[lastday];                 //kcal
        float[] graph_distance = new float[lastday];            //distance
        float[] graph_speed = new float[lastday];               //speed
        float[] graph_duration = new float[lastday];            //duration time

        if (mmWalkDataListList != null) {

            for (int i = 0; i < mmWalkDataListList.size(); i++) {

                PedometerData data = mmWalkDataListList.get(i);
                int index = 0;

                // Slot index comes from the record's creation time: the hour 0-23 directly, the
                // weekday via getDayofWeekIndex, or the day or month number minus 1. Example: a
                // record made on the 15th in month view lands in slot 14.
                if (mDataViewType == Constant.DATA_VIEW_TYPE_DAILY) {
                    String format = new String("HH");
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.KOREA);
                    index = Utils.dateCompare(sdf.format(new Date(data.getCreateTime())));
                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_WEEK) {
                    index = getDayofWeekIndex(data.getCreateTime());
                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_MONTH) {
                    index = Utils.dateCompare(DateFormat.format("dd", data.getCreateTime()).toString()) - 1;
                } else if (mDataViewType == Constant.DATA_VIEW_TYPE_YEAR) {
                    index = Utils.dateCompare(DateFormat.format("MM", data.getCreateTime()).toString()) - 1;
                }
                // Slots are assigned, not summed, so a later record for the same slot replaces an
                // earlier one.
                graph1[index] = data.getStepCount();
                TLog.d("value graph1:" + graph1[index]);
                goal_step[index] = data.getGoalStep();
                TLog.d("value goal_step:" + goal_step[index]);

                graph_cal[index] = data.getCalorie();
                TLog.d("value graph_cal:" + graph_cal[index]);

                // Seconds become minutes by integer division before widening to float, so 150 s
                // shows as 2.
                graph_duration[index] = data.getDurationTime() / 60;
                TLog.d("value graph_duration:" + graph_duration[index]);

                // Imperial mode converts km to miles with the same helper the handler uses.
                if (mIsMetric)
                    graph_distance[index] = data.getDistance();
                else
                    graph_distance[index] = UnitUtils.changeHeightUnitValue(data.getDistance(), UnitUtils.KmtoMile);

                // Zero duration gives speed 0 instead of a division by zero; otherwise distance
                // over duration in hours, e.g. 3 km over 2700 s is 3 / 0.75 = 4 km/h.
                if (data.getDurationTime() == 0) {
                    graph_speed[index] = 0;
                } else {
                    if (mIsMetric)
                        graph_speed[index] = data.getDistance() / (data.getDurationTime() / 3600f);
                    else
                        graph_speed[index] = UnitUtils.changeHeightUnitValue(data.getDistance(), UnitUtils.KmtoMile) / (data.getDurationTime() / 3600f);
                }

                TLog.d("value graph_distance:" + graph_distance[index]);
                TLog.d("value graph_speed:" + graph_speed[index]);
            }
        }

        float[] nFixedValue = null;
        float[] nFixedValue_float = null;

        // Steps and calories go into nFixedValue, distance, speed and duration into
        // nFixedValue_float; InputData reads whichever one matches mCurrentCheckedIdx.
        if (type == Constant.ACTION_CHANGE_BY_STEPS) {
            nFixedValue = new float[lastday];
            for (int i = 0; i < lastday; i++) {
                nFixedValue[i] = graph1[i];
            }
        } else if (type == Constant.ACTION_CHANGE_BY_CAL) {
            nFixedValue = new float[lastday];
            for (int i = 0; i < lastday; i++) {
                nFixedValue[i] = graph_cal[i];
            }
        } else if (type == Constant.ACTION_CHANGE_BY_DISTANCE) {
            nFixedValue_float = new float[lastday];
            for (int i = 0; i < lastday; i++) {
                nFixedValue_float[i] = graph_distance[i];
            }
        } else if (type == Constant.ACTION_CHANGE_BY_SPEED) {
            nFixedValue_float = new float[lastday];
            for (int i = 0; i < lastday; i++) {
                nFixedValue_float[i] = graph_speed[i];
            }
        } else if (type == Constant.ACTION_CHANGE_BY_DURATION) {
            nFixedValue_float = new float[lastday];
            for (int i = 0; i < lastday; i++) {
                nFixedValue_float[i] = graph_duration[i];
            }
        }

        String[] strRows = null;
        // Labels follow the slot count: date strings for each weekday from Sunday to Saturday of
        // the shown week, month numbers 1-12, hours 0-23, or day numbers for 28, 29 or 30 days;
        // any other count falls to the 31-day set.
        if (lastday == 7) {
            strRows = new String[7];
            strRows[0] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.SUNDAY);
            strRows[1] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.MONDAY);
            strRows[2] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.TUESDAY);
            strRows[3] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.WEDNESDAY);
            strRows[4] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.THURSDAY);
            strRows[5] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.FRIDAY);
            strRows[6] = TimeUtils.getStartDateOfWeekString(mShowDateMilis, Calendar.SATURDAY);
        } else if (lastday == 12) {
            strRows = new String[12];
            strRows[0] = "1";
            strRows[1] = "2";
            strRows[2] = "3";
            strRows[3] = "4";
            strRows[4] = "5";
            strRows[5] = "6";
            strRows[6] = "7";
            strRows[7] = "8";
            strRows[8] = "9";
            strRows[9] = "10";
            strRows[10] = "11";
            strRows[11] = "12";

        } else if (lastday == 24) {
            strRows = new String[24];
            strRows[0] = "0";
            strRows[1] = "1";
            strRows[2] = "2";
            strRows[3] = "3";
            strRows[4] = "4";
            strRows[5] = "5";
            strRows[6] = "6";
            strRows[7] = "7";
            strRows[8] = "8";
            strRows[9] = "9";
            strRows[10] = "10";
            strRows[11] = "11";
            strRows[12] = "12";
            strRows[13] = "13";
            strRows[14] = "14";
            strRows[15] = "15";
            strRows[16] = "16";
            strRows[17] = "17";
            strRows[18] = "18";
            strRows[19] = "19";
            strRows[20] = "20";
            strRows[21] = "21";
            strRows[22] = "22";
            strRows[23] = "23";
        } else if (lastday == 28) {
            strRows = new String[28];
            strRows[0] = "1";
            strRows[1] = "2";
            strRows[2] = "3";
            strRows[3] = "4";
            strRows[4] = "5";
            strRows[5] = "6";
            strRows[6] = "7";
            strRows[7] = "8";
            strRows[8] = "9";
            strRows[9] = "10";
            strRows[10] = "11";
            strRows[11] = "12";
            strRows[12] = "13";
            strRows[13] = "14";
            strRows[14] = "15";
            strRows[15] = "16";
            strRows[16] = "17";
            strRows[17] = "18";
            strRows[18] = "19";
            strRows[19] = "20";
            strRows[20] = "21";
            strRows[21] = "22";
            strRows[22] = "23";
            strRows[23] = "24";
            strRows[24] = "25";
            strRows[25] = "26";
            strRows[26] = "27";
            strRows[27] = "28";

        } else if (lastday == 29) {
            strRows = new String[29];
            strRows[0] = "1";
            strRows[1] = "2";
            strRows[2] = "3";
            strRows[3] = "4";
            strRows[4] = "5";
            strRows[5] = "6";
            strRows[6] = "7";
            strRows[7] = "8";
            strRows[8] = "9";
            strRows[9] = "10";
            strRows[10] = "11";
            strRows[11] = "12";
            strRows[12] = "13";
            strRows[13] = "14";
            strRows[14] = "15";
            strRows[15] = "16";
            strRows[16] = "17";
            strRows[17] = "18";
            strRows[18] = "19";
            strRows[19] = "20";
            strRows[20] = "21";
            strRows[21] = "22";
            strRows[22] = "23";
            strRows[23] = "24";
            strRows[24] = "25";
            strRows[25] = "26";
            strRows[26] = "27";
            strRows[27] = "28";
            strRows[28] = "29";
        } else if (lastday == 30) {
            strRows = new String[30];
            strRows[0] = "1";
            strRows[1] = "2";
            strRows[2] = "3";
            strRows[3] = "4";
            strRows[4] = "5";
            strRows[5] = "6";
            strRows[6] = "7";
            strRows[7] = "8";
            strRows[8] = "9";
            strRows[9] = "10";
            strRows[10] = "11";
            strRows[11] = "12";
            strRows[12] = "13";
            strRows[13] = "14";
            strRows[14] = "15";
            strRows[15] = "16";
            strRows[16] = "17";
            strRows[17] = "18";
            strRows[18] = "19";
            strRows[19] = "20";
            strRows[20] = "21";
            strRows[21] = "22";
            strRows[22] = "23";
            strRows[23] = "24";
            strRows[24] = "25";
            strRows[25] = "26";
            strRows[26] = "27";
            strRows[27] = "28";
            strRows[28] = "29";
            strRows[29] = "30";
        } else {
            strRows = new String[31];
            strRows[0] = "1";
            strRows[1] = "2";
            strRows[2] = "3";
            strRows[3] = "4";
            strRows[4] = "5";
            strRows[5] = "6";
            strRows[6] = "7";
            strRows[7] = "8";
            strRows[8] = "9";
            strRows[9] = "10";
            strRows[10] = "11";
            strRows[11] = "12";
            strRows[12] = "13";
            strRows[13] = "14";
            strRows[14] = "15";
            strRows[15] = "16";
            strRows[16] = "17";
            strRows[17] = "18";
            strRows[18] = "19";
            strRows[19] = "20";
            strRows[20] = "21";
            strRows[21] = "22";
            strRows[22] = "23";
            strRows[23] = "24";
            strRows[24] = "25";
            strRows[25] = "26";
            strRows[26] = "27";
            strRows[27] = "28";
            strRows[28] = "29";
            strRows[29] = "30";
            strRows[30] = "31";
        }

        InputData(strRows, nFixedValue, nFixedValue_float, type);

    }


    /**
     * Turns the chosen series into one bar per label with x index i, sets the unit text as the
     * chart description, and styles and animates the chart before assigning the data.
     */
    private void InputData(String[] strRows, float[] nFixedValue, float[] nFixedValue_float, int type) {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < strRows.length; i++) {
            BarEntry entry;
            // The array is chosen by the field mCurrentCheckedIdx, not the type argument;
            // setPushData is always called with that field, so both name the same metric.
            if (mCurrentCheckedIdx == Constant.ACTION_CHANGE_BY_DISTANCE || mCurrentCheckedIdx == Constant.ACTION_CHANGE_BY_SPEED || mCurrentCheckedIdx == Constant.ACTION_CHANGE_BY_DURATION)
                entry = new BarEntry(nFixedValue_float[i], i);
            else
                entry = new BarEntry(nFixedValue[i], i);
            yVals1.add(entry);
        }


        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < strRows.length; i++) {
            xVals.add(strRows[i]);
        }

        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);

        // Unit text matches the series: steps, Kcal and Minute are fixed, while distance and speed
        // switch between km and mile forms by mIsMetric.
        String szDescription = "";
        if (type == Constant.ACTION_CHANGE_BY_STEPS)
            szDescription = "steps";
        else if (type == Constant.ACTION_CHANGE_BY_CAL)
            szDescription = "Kcal";
        else if (type == Constant.ACTION_CHANGE_BY_DISTANCE) {
            if (mIsMetric)
                szDescription = "Km";
            else
                szDescription = "mi";
        } else if (type == Constant.ACTION_CHANGE_BY_SPEED) {
            if (mIsMetric)
                szDescription = "Km/h";
            else
                szDescription = "mi/h";
        } else if (type == Constant.ACTION_CHANGE_BY_DURATION) {
            szDescription = "Minute";
        }
        vBarChart.setDescription(szDescription);

        vBarChart.setPinchZoom(false);
        vBarChart.setActivated(true);

        vBarChart.setDrawBarShadow(true);
        vBarChart.setDrawGridBackground(false);

        XAxis xAxis = vBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setSpaceBetweenLabels(0);

        xAxis.setDrawGridLines(false);
        vBarChart.getAxisLeft().setDrawGridLines(false);

        // Bars grow upward over 1000 ms each time data is set.
        vBarChart.animateY(1000);

        vBarChart.getLegend().setEnabled(false);

        vBarChart.setData(data);

        vBarChart.getAxisLeft().setValueFormatter(null);
        vBarChart.getAxisRight().setValueFormatter(null);

        // invalidate makes the chart redraw with the new data.
        vBarChart.invalidate();

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
