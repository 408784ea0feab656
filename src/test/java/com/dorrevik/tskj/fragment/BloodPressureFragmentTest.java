/*
 * Runs the blood-pressure tab inside MainTabActivity over readings kept as a JSON array under
 * blood_pressure_records in the blood_pressure_pref SharedPreferences. Tests either seed that
 * array before openTab starts the activity, or record readings through the tab's sheet. They then
 * read the array back with stored() and compare it with the page's cards, the calendar's dots and
 * the month summary line. Calendar cells are found by their day text. Every tap idles the main
 * looper for 50 ms, so dialogs and list updates land before the next assertion.
 */
package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.standin.StandInServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The blood-pressure tab: recording, the day sheet's edit and delete, and the month overview and cards. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureFragmentTest {

    /**
     * One day in milliseconds, used to place seeded readings whole days before now.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private StandInServer server;
    private Application app;
    private MainTabActivity main;
    /**
     * The fragment's root view, set by openTab; every lookup on the page goes through it.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    /** J7: today's reading with the add button, a past day's from the calendar; a future day is refused. */
    @Test
    public void recordTodayAndPastDay() throws Exception {
        openTab();
        Dialog before = ShadowDialog.getLatestDialog();
        // Day 1 of next month is always in the future, so it must be refused with a toast and open
        // no sheet.
        click(page, "下月");
        tap(dayCell(1));
        assertEquals("无法记录未来日期的血压", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one from before the tap, so no sheet opened.
        assertSame(before, ShadowDialog.getLatestDialog());
        click(page, "上月");

        click(page, "记录血压");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(System.currentTimeMillis()),
                text(sheet.getWindow().getDecorView(), R.id.dialog_bp_day_title));
        // Each tap moves a value by one: systolic 120 + 25 = 145, while diastolic stays at 80.
        tapTimes(sheet, R.id.dialog_bp_btn_sys_plus, 25);
        tapTimes(sheet, R.id.dialog_bp_btn_pulse_minus, 50); // stops at 30
        click(sheet.getWindow().getDecorView(), "保存");
        // After saving, the sheet switches to its list of the day's readings.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dialog_bp_state_list).getVisibility());
        // 145 is at or above 140, so the reading is tagged high.
        assertEquals("偏高记录", text(sheet.getWindow().getDecorView(), R.id.item_bp_day_tag));
        // Index 0 is today's reading, the only one stored so far.
        JSONObject today = stored().getJSONObject(0);
        assertEquals(145, today.getInt("systolic"));
        assertEquals(80, today.getInt("diastolic"));
        assertEquals(30, today.getInt("pulse"));
        assertEquals("145/80", text(page, R.id.frag_blood_pressure_tv_latest_value));
        assertEquals("本月记录概览：有偏高记录", text(page, R.id.frag_blood_pressure_tv_month_status));

        // Day 3 of last month is always in the past, so it opens a sheet with no readings yet.
        click(page, "上月");
        tap(dayCell(3));
        sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.getWindow().getDecorView();
        assertNotNull(TestSupport.findText(sheetView, "当天暂无记录"));
        click(sheetView, "补录当天血压");
        // 80 - 25 = 55 diastolic, which is below 60, so the reading counts as low; systolic stays
        // at 120.
        tapTimes(sheet, R.id.dialog_bp_btn_dia_minus, 25);
        click(sheetView, "保存");
        assertEquals("120/55", text(sheetView, R.id.item_bp_day_value));
        assertEquals("偏低记录", text(sheetView, R.id.item_bp_day_tag));

        JSONArray all = stored();
        assertEquals(2, all.length());
        Calendar past = Calendar.getInstance();
        // The saved timestamp falls on day 3 of last month, the cell that was tapped.
        past.setTimeInMillis(all.getJSONObject(1).getLong("timestamp"));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        assertEquals(lastMonth.get(Calendar.MONTH), past.get(Calendar.MONTH));
        assertEquals(3, past.get(Calendar.DAY_OF_MONTH));
        assertEquals(55, all.getJSONObject(1).getInt("diastolic"));
        // The summary follows the month on screen, now last month, whose only reading is low.
        assertEquals("本月记录概览：有偏低记录", text(page, R.id.frag_blood_pressure_tv_month_status));
        assertDot(3, R.drawable.bg_blood_pressure_dot_low);
        // The latest card still shows today's 145/80, because the newer timestamp wins, not the
        // later entry.
        assertEquals("145/80", text(page, R.id.frag_blood_pressure_tv_latest_value));
    }

    /** J8: a day's readings edited and deleted from the sheet a tap on the day opens. */
    @Test
    public void editAndDeleteInDaySheet() throws Exception {
        // Two readings today: id 1 at 01:00 and id 2 at 02:00.
        long midnight = startOfDay(0);
        seed(new long[]{1, midnight + 3600_000L, 118, 78, 70}, new long[]{2, midnight + 7200_000L, 132, 84, 72});
        openTab();
        tap(dayCell(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup list = sheet.findViewById(R.id.dialog_bp_day_record_list);
        assertEquals(2, list.getChildCount());
        // The sheet lists the day's readings newest first, so id 2's 132/84 is on top.
        assertEquals("132/84", text(list.getChildAt(0), R.id.item_bp_day_value));

        click(list.getChildAt(0), "编辑");
        // Edit fills the sheet's counters with that reading's values.
        assertEquals("132", text(sheet.getWindow().getDecorView(), R.id.dialog_bp_tv_systolic));
        assertEquals("72", text(sheet.getWindow().getDecorView(), R.id.dialog_bp_tv_pulse));
        // 132 + 10 = 142, which is at or above 140, so the tag turns high.
        tapTimes(sheet, R.id.dialog_bp_btn_sys_plus, 10);
        click(sheet.getWindow().getDecorView(), "保存");
        assertEquals("142/84", text(list.getChildAt(0), R.id.item_bp_day_value));
        assertEquals("偏高记录", text(list.getChildAt(0), R.id.item_bp_day_tag));
        JSONObject edited = stored().getJSONObject(0);
        // Editing keeps the reading's id and timestamp; only its values change.
        assertEquals(2, edited.getLong("id"));
        assertEquals(midnight + 7200_000L, edited.getLong("timestamp"));
        assertEquals(142, edited.getInt("systolic"));
        assertEquals("142/84", text(page, R.id.frag_blood_pressure_tv_latest_value));

        // The second row is id 1's 118/78, and deleting it needs confirmation.
        click(list.getChildAt(1), "删除");
        confirm();
        assertEquals(1, stored().length());
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0), "删除");
        confirm();
        assertEquals(0, stored().length());
        assertNotNull(TestSupport.findText(sheet.getWindow().getDecorView(), "当天暂无记录"));
        // With no readings left, the latest card falls back to --/-- and the history shows its
        // empty view.
        assertEquals("--/--", text(page, R.id.frag_blood_pressure_tv_latest_value));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_blood_pressure_tv_history_empty).getVisibility());
    }

    /**
     * J9: the latest-reading card, the 7-day stats and the last three records follow the stored readings; a month's
     * dots mark each day high (≥140 or ≥90), low (<90 or <60) or normal, high before low on a day with both.
     */
    @Test
    public void overviewFollowsStoredReadings() throws Exception {
        long now = System.currentTimeMillis() - 1000;
        // Four recent readings feed the latest card, the 7-day figures and the history; the at()
        // readings in earlier months feed the month dots.
        seed(new long[]{0, now, 128, 82, 70}, new long[]{0, now - DAY, 150, 92, 80},
                new long[]{0, now - 6 * DAY, 110, 70, 66}, new long[]{0, now - 7 * DAY, 100, 60, 60},
                at(-2, 3, 140, 80), at(-2, 4, 89, 70), at(-2, 5, 90, 60), at(-2, 6, 139, 89), at(-2, 6, 120, 59),
                at(-2, 7, 100, 90), at(-2, 7, 85, 55), at(-3, 10, 90, 60), at(-3, 11, 85, 70), at(-4, 12, 120, 80));
        openTab();
        assertEquals("128/82", text(page, R.id.frag_blood_pressure_tv_latest_value));
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now),
                text(page, R.id.frag_blood_pressure_tv_latest_time));
        // The reading from seven days back falls outside the window: (128+150+110)/3 ≈ 129.3 and
        // (82+92+70)/3 ≈ 81.3 show as 129/81. That leaves one high reading (150/92) and three days
        // with readings.
        assertEquals("129/81", text(page, R.id.frag_blood_pressure_tv_stats_avg));
        assertEquals("1", text(page, R.id.frag_blood_pressure_tv_stats_high));
        assertEquals("3", text(page, R.id.frag_blood_pressure_tv_stats_days));
        ViewGroup history = page.findViewById(R.id.frag_blood_pressure_rv_history);
        // Only the three newest readings are listed, newest first.
        assertEquals(3, history.getChildCount());
        assertEquals("128/82 mmHg", text(history.getChildAt(0), R.id.item_bp_history_tv_value));
        assertEquals("150/92 mmHg", text(history.getChildAt(1), R.id.item_bp_history_tv_value));
        assertEquals("110/70 mmHg", text(history.getChildAt(2), R.id.item_bp_history_tv_value));

        click(page, "上月");
        click(page, "上月");
        // Two months back: day 3 (140/80) is high; day 4 (89/70) is low; day 5 (90/60) is normal,
        // sitting exactly on the limits. Day 6 has a normal 139/89 and a low 120/59, so it shows
        // low. Day 7 has a high 100/90 and a low 85/55, so it shows high.
        assertEquals("本月记录概览：有偏高记录", text(page, R.id.frag_blood_pressure_tv_month_status));
        assertDot(3, R.drawable.bg_blood_pressure_dot_high);
        assertDot(4, R.drawable.bg_blood_pressure_dot_low);
        assertDot(5, R.drawable.bg_blood_pressure_dot_normal);
        assertDot(6, R.drawable.bg_blood_pressure_dot_low);
        assertDot(7, R.drawable.bg_blood_pressure_dot_high);
        // Day 8 has no reading, so its dot is hidden.
        assertEquals(View.INVISIBLE, dayCell(8).findViewById(R.id.item_bp_view_dot).getVisibility());
        click(page, "上月");
        // Three months back, 85/70 is low beside a normal 90/60.
        assertEquals("本月记录概览：有偏低记录", text(page, R.id.frag_blood_pressure_tv_month_status));
        click(page, "上月");
        // Four months back there is only 120/80, a normal reading.
        assertEquals("本月记录概览：记录较平稳", text(page, R.id.frag_blood_pressure_tv_month_status));
        click(page, "上月");
        // Five months back nothing is stored.
        assertEquals("本月记录概览：暂无记录", text(page, R.id.frag_blood_pressure_tv_month_status));
    }

    /** A returning user opens the app's main screen and the blood-pressure tab. */
    private void openTab() {
        // Every test calls seed before openTab, so seeded readings are stored before the activity
        // is created.
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.tap(main, "血压");
        // Picks the tab's fragment from those the activity's fragment manager holds.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BloodPressureFragment) {
                page = f.getView();
            }
        }
    }

    /** The calendar cell showing this day of the month. */
    private View dayCell(int day) {
        // Returns the first cell in grid order whose day text matches, and throws when none does.
        ViewGroup grid = page.findViewById(R.id.frag_blood_pressure_rv_calendar);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (String.valueOf(day).equals(text(grid.getChildAt(i), R.id.item_bp_tv_day))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    private void assertDot(int day, int drawable) {
        View dot = dayCell(day).findViewById(R.id.item_bp_view_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Matching constant states show that the dot's background came from the given drawable
        // resource.
        assertSame(app.getDrawable(drawable).getConstantState(), dot.getBackground().getConstantState());
    }

    /**
     * Finds a view by its visible text under root and taps it; a missing text fails with its name
     * rather than a NullPointerException.
     */
    private static void click(View root, String text) {
        View v = TestSupport.findText(root, text);
        if (v == null) {
            throw new AssertionError("no visible '" + text + "'");
        }
        tap(v);
    }

    private static void tap(View v) {
        v.performClick();
        // 50 ms of looper time lets work posted by the click run, such as a dialog opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tapTimes(Dialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            // Clicks repeatedly without idling the looper in between.
            dialog.findViewById(id).performClick();
        }
    }

    /** Answers the delete question with 确定. */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long startOfDay(int daysFromToday) {
        // Midnight of the day that lies so many days from today, in the default time zone.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A reading at 9:00 on this day of the month so many months from now. */
    private static long[] at(int months, int day, int systolic, int diastolic) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 9);
        // Pulse is always 70, and id 0 is stored as given.
        return new long[]{0, c.getTimeInMillis(), systolic, diastolic, 70};
    }

    /** Readings stored before the app starts, each {id, timestamp, systolic, diastolic, pulse}. */
    private void seed(long[]... readings) throws Exception {
        JSONArray array = new JSONArray();
        for (long[] r : readings) {
            array.put(new JSONObject().put("id", r[0]).put("timestamp", r[1]).put("systolic", r[2])
                    .put("diastolic", r[3]).put("pulse", r[4]));
        }
        // commit() writes synchronously, so the readings are in place before the activity reads
        // them.
        prefs().edit().putString("blood_pressure_records", array.toString()).commit();
    }

    private JSONArray stored() throws Exception {
        // Falls back to an empty array when nothing was ever saved.
        return new JSONArray(prefs().getString("blood_pressure_records", "[]"));
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("blood_pressure_pref", Context.MODE_PRIVATE);
    }
}
