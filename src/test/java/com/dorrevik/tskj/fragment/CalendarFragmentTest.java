/*
 * Builds several days of step history by moving Robolectric's clock from day to day and feeding
 * the step counter a running total through TestSupport. It then opens the Calendar tab from the
 * splash screen. The test checks the tab's month grid, selected-day panel, weekly totals and 7-day
 * bar chart. assertMonth recomputes the expected month figures from STEPS, so they hold wherever
 * the month boundary falls. cell() finds a day's grid position from the Sunday the grid starts on.
 */
package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.SplashCSJActivity2;
import com.dorrevik.tskj.standin.StandInServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Calendar tab as MainTabActivity hosts it, over days of steps the step service counted while the device
 * clock (Robolectric's, read by the instrumented step library) moved from day to day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.today.step.lib")
public class CalendarFragmentTest {

    private static final long DAY = 24 * 3600 * 1000L;
    /** Steps counted 3, 2, 1 and 0 days ago. */
    private static final long[] STEPS = {2000, 12000, 1000, 3000};

    /**
     * Shared by the class: started once before its tests and stopped after them.
     */
    private static StandInServer server;

    private ActivityController<MainTabActivity> main;
    private View calendar;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Before
    public void setUp() {
        // Animations keep the last time they read; a test that set the clock far ahead must not leave it there.
        AnimationUtils.currentAnimationTimeMillis();
    }

    @After
    public void tearDown() {
        // The activity is stepped down through pause, stop and destroy in that order; a test that
        // failed before launching leaves it null.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** J6: counted days fill the month grid, its totals and the 7-day chart; a day can be picked, months paged. */
    @Test
    public void monthGridAndWeekChartFromCountedDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // 09:00 three days ago: the counter's first read, 5000, is the base the steps are counted
        // from.
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis() - 3 * DAY + 9 * 3600 * 1000L);
        TestSupport.playSystemServices(app);
        long counter = 5000;
        TestSupport.stepCounterReads(app, counter);
        for (int i = 0; i < STEPS.length; i++) {
            // At 10:00 each day the total grows by that day's steps, so day i is credited with
            // STEPS[i]; the totals run 7000, 19000, 20000 and 23000.
            SystemClock.setCurrentTimeMillis(today.getTimeInMillis() - (3 - i) * DAY + 10 * 3600 * 1000L);
            counter += STEPS[i];
            TestSupport.stepCounterReads(app, counter);
        }

        TestSupport.agreedBefore();
        main = TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup());
        TestSupport.tap(main.get(), "日历");
        // 100 ms of looper time lets the tab's fragment build its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Object f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) {
                calendar = ((CalendarFragment) f).getView();
            }
        }

        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(today.getTime()), text(R.id.frag_calendar_tv_month));
        assertEquals(new SimpleDateFormat("M月d日 EEE", Locale.CHINA).format(today.getTime()), text(R.id.frag_calendar_tv_selected_date));
        // Today is selected at first and shows its 3000 steps.
        assertEquals("3000", text(R.id.frag_calendar_tv_selected_step));
        assertMonth(today);
        // 2000 + 12000 + 1000 + 3000 = 18000 this week, and the best day is 12000.
        assertEquals("18000", text(R.id.frag_calendar_tv_week_total));
        assertEquals("12000", text(R.id.frag_calendar_tv_week_best));
        IBarDataSet bars = ((BarChart) calendar.findViewById(R.id.frag_calendar_chart)).getBarData().getDataSets().get(0);
        // Seven bars from six days ago to today; the three oldest days had nothing counted.
        float[] expectedBars = {0, 0, 0, 2000, 12000, 1000, 3000};
        for (int i = 0; i < expectedBars.length; i++) {
            assertEquals(expectedBars[i], bars.getEntryForIndex(i).getY(), 0f);
        }

        // The day that reached the 10000 goal is drawn full (white number) and can be picked.
        Calendar goalDay = (Calendar) today.clone();
        goalDay.add(Calendar.DAY_OF_MONTH, -2);
        View goalCell = cell(today, goalDay);
        // Checked only when the goal day is in this month; early in a month it lies in the
        // previous month.
        if (goalDay.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            assertEquals(Color.WHITE, ((TextView) goalCell.findViewById(R.id.item_step_calendar_tv_day)).getCurrentTextColor());
        }
        goalCell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12000", text(R.id.frag_calendar_tv_selected_step));
        assertEquals(new SimpleDateFormat("M月d日 EEE", Locale.CHINA).format(goalDay.getTime()), text(R.id.frag_calendar_tv_selected_date));

        // Previous and next month.
        Calendar shown = (Calendar) goalDay.clone();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        // Back one month from the goal day's month, then forward three, checking the title and the
        // month figures at each step.
        for (int step : new int[]{-1, 1, 1, 1}) {
            // The Blood pressure tab has buttons of the same names: these are the Calendar tab's.
            TestSupport.findText(calendar, step < 0 ? "上月" : "下月").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(Calendar.MONTH, step);
            assertEquals(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(shown.getTime()), text(R.id.frag_calendar_tv_month));
            assertMonth(shown);
        }
    }

    /** Month total, active days and the average over them, for the month shown. */
    private void assertMonth(Calendar month) {
        // STEPS[i] belongs to the day i - 3 days from now, and only days in the shown month and
        // year count. The average uses integer division: 18000 / 4 = 4500 when all four days share
        // the month, and 0 when none do.
        long total = 0;
        int active = 0;
        for (int i = 0; i < STEPS.length; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, i - 3);
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH) && day.get(Calendar.YEAR) == month.get(Calendar.YEAR)) {
                total += STEPS[i];
                active++;
            }
        }
        assertEquals(String.valueOf(total), text(R.id.frag_calendar_tv_month_total));
        assertEquals(String.valueOf(active), text(R.id.frag_calendar_tv_active_days));
        assertEquals(String.valueOf(active == 0 ? 0 : total / active), text(R.id.frag_calendar_tv_month_avg));
    }

    /** The grid cell of day in the month of shownMonth: rows of seven from the Sunday on or before the 1st. */
    private View cell(Calendar shownMonth, Calendar day) {
        // For example, if the 1st is a Wednesday, DAY_OF_WEEK is 4, so the grid starts three days
        // earlier, on Sunday.
        Calendar gridStart = (Calendar) shownMonth.clone();
        gridStart.set(Calendar.DAY_OF_MONTH, 1);
        gridStart.add(Calendar.DAY_OF_MONTH, 1 - gridStart.get(Calendar.DAY_OF_WEEK));
        // Rounding the day count absorbs an hour gained or lost to a daylight-saving change
        // between the two dates.
        int position = Math.round((day.getTimeInMillis() - gridStart.getTimeInMillis()) / (float) DAY);
        RecyclerView grid = calendar.findViewById(R.id.frag_calendar_rv_days);
        // The position counts from the grid's first Sunday cell, and the holder at that position
        // must already be laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) calendar.findViewById(id)).getText().toString();
    }
}
