package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.standin.StandInServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blood-pressure statistics, reached from the tab: the trend of daily averages over a week or a month. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureStatsActivityTest {

    /**
     * 86,400,000 ms, which places readings whole days back.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private StandInServer server;
    private Application app;
    private BloodPressureStatsActivity stats;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    /** J11: one point per day with readings (the day's average), the average of those and the high readings' count. */
    @Test
    public void weekAndMonthTrendOfDailyAverages() throws Exception {
        long now = System.currentTimeMillis() - 1000;
        // Week trace: today's 130/80 and 150/100 average to 140/90, and two days back gives
        // 120/70. The 10-day reading falls outside the week, and the 40-day reading is outside
        // both ranges.
        seed(new long[]{now, 130, 80}, new long[]{now - 1000, 150, 100}, new long[]{now - 2 * DAY, 120, 70},
                new long[]{now - 10 * DAY, 100, 60}, new long[]{now - 40 * DAY, 160, 100});
        open(R.id.frag_blood_pressure_tv_view_stats);
        assertTrue(stats.findViewById(R.id.act_bp_stats_tab_week).isSelected());
        // Points run oldest day first: systolic 120 then 140, diastolic 70 then 90.
        assertEquals("120,140 / 70,90", points());
        LineChart chart = stats.findViewById(R.id.act_bp_stats_chart);
        // The first x label is the oldest point's day in M/d form for the week view.
        assertEquals(new SimpleDateFormat("M/d", Locale.CHINA).format(now - 2 * DAY), chart.getXAxis().getFormattedLabel(0));
        // Averages of the day points: (120 + 140) / 2 = 130 and (70 + 90) / 2 = 80. The high count
        // is 1 both for the 150/100 reading and for the 140/90 day.
        assertEquals("130/80", text(R.id.act_bp_stats_avg));
        assertEquals("1", text(R.id.act_bp_stats_high));
        assertEquals("2", text(R.id.act_bp_stats_days));

        TestSupport.tap(stats, "近一月");
        // The month adds 100/60 from ten days back as the oldest point.
        assertEquals("100,120,140 / 60,70,90", points());
        // In the month view labels show only the day of the month.
        assertEquals(new SimpleDateFormat("d", Locale.CHINA).format(now - 10 * DAY), chart.getXAxis().getFormattedLabel(0));
        // (100 + 120 + 140) / 3 = 120 and (60 + 70 + 90) / 3 = 73.33, shown as 73.
        assertEquals("120/73", text(R.id.act_bp_stats_avg));
        assertEquals("1", text(R.id.act_bp_stats_high));
        assertEquals("3", text(R.id.act_bp_stats_days));
    }

    /** With no reading in the range the chart gives way to 暂无数据. */
    @Test
    public void noReadingInRange() throws Exception {
        // The only reading is 40 days old, so the month range holds nothing.
        seed(new long[]{System.currentTimeMillis() - 40 * DAY, 160, 100});
        open(R.id.frag_blood_pressure_card_stats);
        TestSupport.tap(stats, "近一月");
        assertEquals(View.VISIBLE, stats.findViewById(R.id.act_bp_stats_empty).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.act_bp_stats_chart).getVisibility());
        // The chart is given no data at all rather than empty sets.
        assertNull(((LineChart) stats.findViewById(R.id.act_bp_stats_chart)).getData());
        assertEquals("--/--", text(R.id.act_bp_stats_avg));
        assertEquals("0", text(R.id.act_bp_stats_days));
    }

    /** A returning user opens the blood-pressure tab and taps 查看统计 or the stats card. */
    private void open(int entry) throws Exception {
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.tap(main, "血压");
        // The entry is clicked by id, so each test can cover a different way onto the stats
        // screen.
        main.findViewById(entry).performClick();
        stats = TestSupport.<BloodPressureStatsActivity>followStartedActivity(app).get();
    }

    /** The chart's systolic and diastolic lines, as "y,y / y,y". */
    private String points() {
        LineData data = ((LineChart) stats.findViewById(R.id.act_bp_stats_chart)).getData();
        StringBuilder sb = new StringBuilder();
        for (IDataSet<?> set : data.getDataSets()) {
            sb.append(sb.length() > 0 ? " / " : "");
            for (int i = 0; i < set.getEntryCount(); i++) {
                // The cast truncates y values; every value here is whole, such as 140.
                sb.append(i > 0 ? "," : "").append((int) set.getEntryForIndex(i).getY());
            }
        }
        return sb.toString();
    }

    private String text(int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    /** Readings stored before the app starts, each {timestamp, systolic, diastolic}. */
    private void seed(long[]... readings) throws Exception {
        JSONArray array = new JSONArray();
        for (long[] r : readings) {
            array.put(new JSONObject().put("id", r[0]).put("timestamp", r[0]).put("systolic", r[1])
                    .put("diastolic", r[2]).put("pulse", 72));
        }
        // commit stores the array synchronously before the app reads it.
        app.getSharedPreferences("blood_pressure_pref", Context.MODE_PRIVATE).edit()
                .putString("blood_pressure_records", array.toString()).commit();
    }
}
