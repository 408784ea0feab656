package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.standin.StandInServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The blood-pressure history, reached from the tab's 查看全部: the timeline, its filters, the summary, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BloodPressureHistoryActivityTest {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, which places seeded readings whole days before now.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private StandInServer server;
    private Application app;
    /**
     * Kept as a controller rather than an activity so editAndDeleteFromHistory can restart and
     * resume the tab after the history screen finishes.
     */
    private ActivityController<MainTabActivity> main;
    private BloodPressureHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    /**
     * J10: readings grouped by day, newest first; the level filter (high ≥140 or ≥90, low <90 or <60, else normal)
     * and the 7/30-day range apply together; the summary counts this month whatever the filters.
     */
    @Test
    public void timelineFiltersAndSummary() throws Exception {
        // One second in the past, so every seeded timestamp lies before any later clock read by
        // the screens.
        long now = System.currentTimeMillis() - 1000;
        // Each row is {timestamp, systolic, diastolic}. By the level rule, 150/95 and 145/85 are
        // high, 85/55 is low, and 120/80, 100/65, 139/89 and 90/60 are normal: 139/89 is just
        // under both high bounds, and 90/60 sits on the strict low bounds.
        long[][] readings = {{now, 150, 95}, {now - 1000, 120, 80}, {now - DAY, 85, 55}, {now - 7 * DAY, 100, 65}, {now - 10 * DAY, 139, 89},
                {now - 40 * DAY, 145, 85}, {now - 40 * DAY - 1000, 90, 60}};
        seed(readings);
        openHistory();
        String sevenDays = day(now - 7 * DAY);
        String tenDays = day(now - 10 * DAY);
        String fortyDays = day(now - 40 * DAY);
        // Days run newest first, and so do readings within a day. Today and yesterday get 今天 and
        // 昨天; older days get the yyyy-MM-dd title that day() also produces.
        assertEquals("今天 150/95 120/80 昨天 85/55 " + sevenDays + " 100/65 " + tenDays + " 139/89 " + fortyDays + " 145/85 90/60", timeline());

        click("偏高");
        assertEquals("今天 150/95 " + fortyDays + " 145/85", timeline());
        // The 7-day range keeps the 偏高 level filter, so only today's high reading is left.
        click("近7天");
        assertEquals("今天 150/95", timeline());
        assertTrue(history.findViewById(R.id.act_bp_history_filter_high).isSelected());
        assertTrue(history.findViewById(R.id.act_bp_history_range_7).isSelected());
        click("偏低");
        assertEquals("昨天 85/55", timeline());
        // Under 平稳 with the 7-day range only today's 120/80 shows, so the reading exactly 7 × DAY
        // old is outside 近7天.
        click("平稳");
        assertEquals("今天 120/80", timeline());
        // 30 days admits the 7- and 10-day-old normal readings, but not 90/60 at 40 days.
        click("近30天");
        assertEquals("今天 120/80 " + sevenDays + " 100/65 " + tenDays + " 139/89", timeline());
        click("全部时间");
        assertEquals("今天 120/80 " + sevenDays + " 100/65 " + tenDays + " 139/89 " + fortyDays + " 90/60", timeline());

        // This month's readings: their count, average (truncated) and days with a high reading.
        int count = 0;
        // The summary is recomputed here from the seeded data, independently of the filters still
        // selected on screen.
        int sumS = 0;
        int sumD = 0;
        List<String> highDays = new ArrayList<>();
        for (long[] r : readings) {
            // day(now).substring(0, 8) is the "yyyy-MM-" prefix, so only readings in now's
            // calendar month count. If today is the 5th, the 7- and 10-day-old readings belong to
            // last month and are skipped.
            if (day(r[0]).startsWith(day(now).substring(0, 8))) {
                count++;
                sumS += r[1];
                sumD += r[2];
                // A day is added once even when it holds several high readings.
                if ((r[1] >= 140 || r[2] >= 90) && !highDays.contains(day(r[0]))) {
                    highDays.add(day(r[0]));
                }
            }
        }
        assertEquals(String.valueOf(count), text(R.id.act_bp_history_tv_month_count));
        // Integer division truncates. If only today's two readings fall in the month: (150 + 120)
        // / 2 = 135 and (95 + 80) / 2 = 87, giving "135/87".
        assertEquals(sumS / count + "/" + sumD / count, text(R.id.act_bp_history_tv_avg));
        assertEquals(String.valueOf(highDays.size()), text(R.id.act_bp_history_tv_high_days));
    }

    /** J8: a reading edited and then deleted from the history; the tab shows the change when the user returns. */
    @Test
    public void editAndDeleteFromHistory() throws Exception {
        long now = System.currentTimeMillis() - 1000;
        seed(new long[]{now, 120, 80});
        openHistory();
        click("编辑");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("120", text(dialog, R.id.dialog_bp_edit_tv_systolic));
        // Twenty presses take 120 to 140, so each press adds 1, and 140 is exactly the high
        // threshold.
        for (int i = 0; i < 20; i++) {
            dialog.findViewById(R.id.dialog_bp_edit_btn_sys_plus).performClick();
        }
        tap(TestSupport.findText(dialog, "保存"));
        assertEquals("今天 140/80", timeline());
        assertEquals("偏高记录", text(R.id.item_bp_day_tag));
        assertEquals("1", text(R.id.act_bp_history_tv_high_days));
        // Reads back what was saved. The timestamp is unchanged, so editing keeps the reading's
        // time.
        JSONObject stored = new JSONArray(prefs().getString("blood_pressure_records", "[]")).getJSONObject(0);
        assertEquals(140, stored.getInt("systolic"));
        assertEquals(now, stored.getLong("timestamp"));

        // openHistory left main paused and stopped, so restart then resume is the lifecycle a
        // return to the tab goes through. The tab must reload storage to show 140/80.
        click("返回");
        assertTrue(history.isFinishing());
        main.restart().resume();
        assertEquals("140/80", text(main.get().getWindow().getDecorView(), R.id.frag_blood_pressure_tv_latest_value));
        TestSupport.tap(main.get(), "查看全部");
        history = TestSupport.<BloodPressureHistoryActivity>followStartedActivity(app).get();

        click("删除");
        tap(TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The key stays present and holds an empty array; a removed key would return the null
        // default and fail.
        assertEquals("[]", prefs().getString("blood_pressure_records", null));
        // timeline() yields "" here because its loop stops when the list is not visible.
        assertEquals("", timeline());
        assertEquals(View.VISIBLE, history.findViewById(R.id.act_bp_history_tv_empty).getVisibility());
        assertEquals("0", text(R.id.act_bp_history_tv_month_count));
        // With no readings the average shows --/--, not a division by zero.
        assertEquals("--/--", text(R.id.act_bp_history_tv_avg));
    }

    /** A returning user opens the blood-pressure tab and taps 查看全部. */
    private void openHistory() throws Exception {
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        TestSupport.tap(main.get(), "血压");
        TestSupport.tap(main.get(), "查看全部");
        // Stopping main mirrors the tab going to the back while the history screen covers it.
        main.pause().stop();
        history = TestSupport.<BloodPressureHistoryActivity>followStartedActivity(app).get();
    }

    /** The timeline as shown: day titles and readings in order. */
    private String timeline() {
        ViewGroup list = history.findViewById(R.id.act_bp_history_rv);
        StringBuilder sb = new StringBuilder();
        // Only children currently attached are read, so the tall screen set in @Config is what
        // lets every row appear. Header rows carry a title; every other row contributes its value
        // text.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View title = row.findViewById(R.id.item_bp_timeline_header_title);
            sb.append(sb.length() > 0 ? " " : "")
                    .append(title != null ? ((TextView) title).getText() : text(row, R.id.item_bp_day_value));
        }
        return sb.toString();
    }

    private void click(String text) {
        tap(TestSupport.findText(history.getWindow().getDecorView(), text));
    }

    private static void tap(View v) {
        v.performClick();
        // Fifty ms of idling runs posted work, such as list rebinds and dialog dismissals, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private String text(int id) {
        return text(history.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String day(long time) {
        // The fixed pattern makes the first 8 characters a month key, which
        // timelineFiltersAndSummary relies on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /** Readings stored before the app starts, each {timestamp, systolic, diastolic}. */
    private void seed(long[]... readings) throws Exception {
        JSONArray array = new JSONArray();
        for (long[] r : readings) {
            // The id reuses the timestamp, so ids are distinct as long as timestamps are. Pulse is
            // fixed at 72.
            array.put(new JSONObject().put("id", r[0]).put("timestamp", r[0]).put("systolic", r[1])
                    .put("diastolic", r[2]).put("pulse", 72));
        }
        // commit writes synchronously, so the data is stored before the activities read it.
        prefs().edit().putString("blood_pressure_records", array.toString()).commit();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("blood_pressure_pref", Context.MODE_PRIVATE);
    }
}
