/*
 * Drives the pedometer program's screens end to end under Robolectric, with one test per user
 * task. Most tests go through startMain, which sets up a profile, starts StepService and opens
 * MainActivity in that order. Records are inserted through PedoProvider before a screen reads
 * them. The helpers find the program's dialogs by the fragment tag "dialog", press the first
 * button and then idle the main looper, because clicks, navigation and dialog results complete in
 * posted work.
 */
package com.elravex.pedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elravex.pedo.Activity.GameServiceActivity;
import com.elravex.pedo.Activity.InitPedoActivity;
import com.elravex.pedo.Activity.LaunchActivity;
import com.elravex.pedo.Activity.MainActivity;
import com.elravex.pedo.Activity.SettingFragment;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.data.DBTables;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.provider.PedoProvider;
import com.elravex.pedo.utils.TimeUtils;
import com.elravex.pedo.view.UnitSelectdialog;
import com.elravex.pedo.view.YesNoListPreferencedialog;
import com.elravex.pedo.view.YesNodialog;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the second program, each from its screen as the user reaches it. */
public class PedoJobsTest extends PedoTestSupport {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void newUserSetsUpUnitsAndProfileThenReachesTheMainScreen() {
        // No profile has been set up yet, so LaunchActivity starts InitPedoActivity rather than
        // the main screen.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(InitPedoActivity.class.getName(), setup.getComponent().getClassName());
        InitPedoActivity init = Robolectric.buildActivity(InitPedoActivity.class, setup).setup().get();

        // Picks the lb weight unit and the lay_data_distance_m distance unit; the heights and
        // strides below are then shown in feet and inches.
        init.findViewById(R.id.lay_data_weight_lb).performClick();
        init.findViewById(R.id.lay_data_distance_m).performClick();
        shadowOf(init).clickMenuItem(R.id.action_next);
        idleFor(100);

        init.findViewById(R.id.vlayHeight).performClick();
        // 5 goes into the first picker and 10 into the second.
        confirmUnitDialog(init, 5, 10); // 5 ft 10 in
        init.findViewById(R.id.vlayWeight).performClick();
        confirmUnitDialog(init, 150, 0);
        assertEquals("5' 10\" ", text(init.findViewById(R.id.vTHeightData)));
        assertEquals("150.0 lb", text(init.findViewById(R.id.vTWeightData)));
        // 150 lb is stored in kg: 150 × 0.4536 ≈ 68.04.
        assertEquals(68.04f, PreferencesManager.getProfileWeightForGoalValue(), 0.01f);
        // 70 in × 0.37 = 25.9 in, that is 2 ft and about 2 in.
        assertEquals("strides follow the height: 37 % of 70 in", "2' 2\" ", text(init.findViewById(R.id.vTWakingStrideData)));
        init.findViewById(R.id.vlayWarlktride).performClick();
        // A second value of -1 leaves the second picker alone, so the stride becomes the 28 set in
        // the first.
        confirmUnitDialog(init, 28, -1);
        assertEquals(28f, PreferencesManager.getProfileWalkDistance(), 0.01f);

        ((EditText) init.findViewById(R.id.vEtUserName)).setText("小明");
        shadowOf(init).clickMenuItem(R.id.action_next);
        assertEquals("小明", PreferencesManager.getProfileName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // next start: the interstitial answers "no ad", and the main screen follows
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idleFor(10);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsShowDaysAndADaysRecordsWhichCanBeDeleted() {
        long today = TimeUtils.getStartDateMillis(System.currentTimeMillis());
        // One millisecond before today's midnight falls in yesterday, so this gives yesterday's
        // start.
        long yesterday = TimeUtils.getStartDateMillis(today - 1);
        // Records at 9:00 and 10:00, so today totals 300 + 200 = 500 and yesterday 1000.
        record(yesterday + 9 * HOUR, 1000);
        record(today + 9 * HOUR, 300);
        record(today + 10 * HOUR, 200);
        MainActivity main = startMain();
        TextView todaysSteps = page(main, 0).getView().findViewById(R.id.tv_step_value);
        assertEquals("500", text(todaysSteps));

        navigate(main, R.id.nav_pedometer);
        RecyclerView days = main.findViewById(R.id.listRecord);
        assertEquals(2, days.getAdapter().getItemCount());
        // Row 0 is today, so the days are listed newest first.
        assertEquals("500 步", text(row(days, 0).findViewById(R.id.tvreccount)));

        row(days, 0).performClick();
        idleFor(100);
        RecyclerView records = (RecyclerView) topScreen(main).getView();
        assertEquals(2, records.getAdapter().getItemCount());
        // Row 0 holds 200, the 10:00 record, so a day's records are also listed latest first.
        assertEquals("200", text(row(records, 0).findViewById(R.id.tvValueWalk)));
        // Tapping a record asks whether to delete it; confirmYesNo answers yes.
        row(records, 0).performClick();
        idleFor(50);
        confirmYesNo(main);

        assertEquals(1, DBUtils.getCurrentPedoDataByDateArray(app, today, 0).size());
        // Both views update without being reopened: 500 - 200 = 300.
        assertEquals("the days list shows the day's new total", "300 步", text(row(days, 0).findViewById(R.id.tvreccount)));
        assertEquals("and so does today's page", "300", text(todaysSteps));
    }

    @Test
    public void calendarShowsTheMonthAndTurnsItsPages() {
        MainActivity main = startMain();
        navigate(main, R.id.nav_carendar);
        View calendar = topScreen(main).getView();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(calendar.findViewById(R.id.tv1)));
        // Calendar.MONTH counts from 0, hence the +1, and the month is shown with two digits.
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), text(calendar.findViewById(R.id.tv2)));

        calendar.findViewById(R.id.btn_next).performClick();
        // Calendar.add rolls December over to January of the next year, so the expectation holds
        // in any month.
        now.add(Calendar.MONTH, 1);
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), text(calendar.findViewById(R.id.tv2)));

        ViewGroup grid = calendar.findViewById(R.id.calendar_lLayout);
        dayCell(grid, "15").performClick();
        // ARGB colour with full alpha.
        assertEquals("the picked day is marked", 0xff009999, dayCell(grid, "15").getCurrentTextColor());
    }

    @Test
    public void dailyGoalIsSetAndShownOnTodaysPage() {
        MainActivity main = startMain();
        navigate(main, R.id.nav_setgoal);
        main.findViewById(R.id.vlayDaily).performClick();
        // 12 and 500 together become a goal of 12500 (12 × 1000 + 500).
        confirmUnitDialog(main, 12, 500);
        assertEquals(12500, PreferencesManager.getGoalStep());
        assertEquals("12500", text(main.findViewById(R.id.vTDailyData)));

        main.onBackPressed();
        TextView goal = page(main, 0).getView().findViewById(R.id.tv_stepgoal_value);
        // Today's page shows the new goal only after work on other threads, so this polls until it
        // appears.
        waitFor(() -> "12500".equals(text(goal)));
        assertEquals("12500", text(goal));
    }

    @Test
    public void settingsChangeSensitivityActiveHoursAndUnits() {
        MainActivity main = startMain();
        navigate(main, R.id.nav_setting);
        SettingFragment settings = (SettingFragment) topScreen(main);

        clickPreference(settings, "sensitivity");
        // The first sensitivity choice stores "5".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idleFor(10);
        assertEquals("5", PreferencesManager.getSensitivity());

        // The start time stays disabled until active hours are switched on.
        assertFalse(settings.findPreference("schedule_start_time").isEnabled());
        clickPreference(settings, "active_schedule_time_enable");
        assertTrue(PreferencesManager.getActivityHourSetting());
        assertTrue(settings.findPreference("schedule_start_time").isEnabled());
        clickPreference(settings, "schedule_start_time");
        AlertDialog timeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog gives no id for its picker, so the view tree is searched for it.
        TimePicker picker = findTimePicker(timeDialog.getWindow().getDecorView());
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        long start = PreferencesManager.getActivityHourStartTime();
        assertEquals(7, TimeUtils.getHour(start));
        assertEquals(30, TimeUtils.getMinute(start));

        clickPreference(settings, "unit_setting");
        idleFor(10);
        // The unit dialog is a child fragment of the settings screen under the same "dialog" tag.
        YesNoListPreferencedialog units = (YesNoListPreferencedialog) settings.getChildFragmentManager().findFragmentByTag("dialog");
        units.requireView().findViewById(R.id.lay_data_weight_lb).performClick();
        units.requireView().findViewById(R.id.lay_data_distance_m).performClick();
        assertFalse(PreferencesManager.isMetric());
        assertEquals(PreferencesManager.PREF_VALUE_UNIT_WEIGHT_POUND, PreferencesManager.getUnitWeight());

        // a walk in miles (active hours off again): 3 steps of 100 in, 0.0047 mi, on today's page
        PreferencesManager.setProfileImpWalkDistance(100);
        // A second click turns active hours off again, so steps are not tied to the 7:30 start set
        // above.
        clickPreference(settings, "active_schedule_time_enable");
        main.onBackPressed();
        View today = page(main, 0).getView();
        // The button starts counting here and stops it again below, so the service stops recording
        // before teardown.
        today.findViewById(R.id.fab_btn).performClick();
        idleFor(100);
        // Nine samples alternating between 12 and 7.6 m/s², 160 ms apart.
        walk(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))::sendSensorEventToListeners, 9, 4.4f, 160);
        TextView distance = today.findViewById(R.id.tv_distance_value);
        // 0.0047 mi rounds to "0.005" at three decimals; the value arrives from other threads,
        // hence the polling.
        waitFor(() -> "0.005".equals(text(distance)));
        assertEquals("0.005", text(distance));
        today.findViewById(R.id.fab_btn).performClick();
        idleFor(100);
    }

    @Test
    public void databaseIsBackedUpAndRestored() {
        record(System.currentTimeMillis(), 1234);
        MainActivity main = startMain();
        navigate(main, R.id.nav_backup);
        confirmYesNo(main);
        assertEquals(app.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(app.getExternalFilesDir(null), Constant.PEDO_DB_NAME).exists());

        // Deleting the data first proves the 1234 below comes from the backup file.
        DBUtils.deleteAllPedoData(app);
        assertEquals(0, DBUtils.getTodayPedoSteps(app));
        navigate(main, R.id.nav_restore);
        confirmYesNo(main);
        assertEquals(app.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1234, DBUtils.getTodayPedoSteps(app));
    }

    @Test
    public void shareSendsTodaysNumbersAsText() {
        MainActivity main = startMain();
        navigate(main, R.id.nav_share);
        // Even with no records, the shared text carries today's date.
        String before = sharedText();
        assertTrue(before, before.contains("运动日期 : " + DateFormat.format("yyyy/MM/dd", System.currentTimeMillis())));

        record(System.currentTimeMillis(), 1234);
        navigate(main, R.id.nav_share);
        String text = sharedText();
        assertTrue(text, text.contains("小明 邀请你一起走路"));
        assertTrue(text, text.contains("步数 : 1234 步"));
        // 1234 steps × 0.00061 km per step = 0.75274 km, shown as 0.75.
        assertTrue(text, text.contains("距离 : 0.75 公里"));
    }

    @Test
    public void leaderboardReportsThatTheGamesServiceCannotSignIn() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network before the leaderboard is opened.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = startMain();
        navigate(main, R.id.nav_leaderboard);
        Intent leaderboard = shadowOf(app).getNextStartedActivity();
        assertEquals(GameServiceActivity.class.getName(), leaderboard.getComponent().getClassName());

        ActivityController<GameServiceActivity> games = Robolectric.buildActivity(GameServiceActivity.class, leaderboard).setup();
        idleFor(10);
        // Sign-in to the games service fails here, which shows the toast and finishes the
        // activity.
        assertEquals(app.getString(R.string.gamehelper_sign_in_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(games.get().isFinishing());
    }

    /**
     * The order matters: MainActivity binds StepService, and the binder exists only after
     * startStepService has registered it.
     */
    private MainActivity startMain() {
        setUpProfile("小明");
        startStepService();
        return openMain();
    }

    /** One record of the step service's kind, with 0.61 m per step. */
    private void record(long createDate, int steps) {
        ContentValues values = new ContentValues();
        values.put(DBTables.PEDOMETER_TABLE.KEY_CREATE_DATE, createDate);
        values.put(DBTables.PEDOMETER_TABLE.KEY_STEP_COUNT, steps);
        // 0.00061 km per step, which is 0.61 m.
        values.put(DBTables.PEDOMETER_TABLE.KEY_DISTANCE, steps * 0.00061f);
        values.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP, 10000);
        app.getContentResolver().insert(PedoProvider.PEDO_CONTENT_URI, values);
    }

    private String sharedText() {
        // Sharing starts a chooser that wraps the ACTION_SEND intent; the message is the wrapped
        // intent's EXTRA_TEXT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static Fragment topScreen(FragmentActivity activity) {
        // The drawer's screens replace this container, so the fragment found here is the one on
        // top.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the list lay out its rows; a row that is not laid out gives no view
        // holder, and itemView then throws.
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void confirmUnitDialog(FragmentActivity activity, int first, int second) {
        idleFor(10);
        // Only a UnitSelectdialog may hold the "dialog" tag here; any other dialog fragment makes
        // this cast throw.
        View dialog = ((UnitSelectdialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        ((NumberPicker) dialog.findViewById(R.id.id_text_data1)).setValue(first);
        if (second >= 0) ((NumberPicker) dialog.findViewById(R.id.id_text_data2)).setValue(second);
        // id_lay_btn_1 is the button the tests use to confirm.
        dialog.findViewById(R.id.id_lay_btn_1).performClick();
        idleFor(10);
    }

    private static void confirmYesNo(FragmentActivity activity) {
        idleFor(10);
        ((YesNodialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).requireView()
                .findViewById(R.id.id_lay_btn_1).performClick();
        idleFor(100);
    }

    /** Taps the preference's row in the settings list. */
    private static void clickPreference(SettingFragment settings, String key) {
        // The settings screen shows its preferences in a ListView with the platform's list id.
        ListView list = settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are compared by identity with the preference that findPreference returns.
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, i);
                idleFor(10);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static TextView dayCell(ViewGroup grid, String day) {
        // Starts at 1, so the grid's first child is never searched; the first cell whose text
        // equals the day wins.
        for (int r = 1; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (day.equals(text(cell))) return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static TimePicker findTimePicker(View view) {
        // Depth-first search; it returns null when the tree holds no TimePicker.
        if (view instanceof TimePicker) return (TimePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TimePicker found = findTimePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
