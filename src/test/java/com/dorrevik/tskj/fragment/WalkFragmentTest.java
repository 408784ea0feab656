/*
 * Robolectric tests start the app from its splash screen against one StandInServer shared by the
 * class, and read the Walk tab's views through the WalkFragment the main screen holds. Step counts
 * come from TestSupport.stepCounterReads feeding sensor readings. They reach the screen only when
 * the test advances ticks, the TestScheduler installed as RxJava's computation scheduler.
 * tickUntilSteps advances it ten seconds at a time until the step label matches. Progress drawn on
 * screen is checked by rendering views into bitmaps with native graphics and counting pixels of
 * BAR_COLOR and ARC_COLOR. tearDown destroys the screen, removes the scheduler hook and turns the
 * server's switch back on, because the server outlives each test.
 */
package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.SplashCSJActivity2;
import com.dorrevik.tskj.standin.StandInServer;
import com.today.step.lib.TodayStepService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Walk tab as MainTabActivity hosts it: the step permission, live steps with distance and calories, the daily
 * goal, the WeChat step sync, and a new day starting at midnight. The step service reads the device clock
 * (Robolectric's, hence the instrumented package; it starts in 1970, so each test sets the date first) and the
 * tab polls it every 10 s on RxJava's computation scheduler, which the tests drive.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.today.step.lib")
public class WalkFragmentTest {

    /**
     * These are the exact ARGB values the pixel counts compare with, so a pixel blended at an edge
     * matches neither.
     */
    private static final int BAR_COLOR = 0xFFFF8F00;
    private static final int ARC_COLOR = 0xFF24E889;

    private static StandInServer server;

    /**
     * JUnit makes a new instance for each test, so each test gets its own scheduler. It is
     * installed by startMain or the first-install test and removed in tearDown.
     */
    private final TestScheduler ticks = new TestScheduler();
    private Application app;
    private ActivityController<MainTabActivity> main;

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
        app = RuntimeEnvironment.getApplication();
        // Animations keep the last time they read; a test that set the clock far ahead must not leave it there.
        AnimationUtils.currentAnimationTimeMillis();
    }

    @After
    public void tearDown() {
        if (main != null) {
            // This destroys the screen a test left open; tests that never launch leave main null.
            main.pause().stop().destroy();
        }
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // The server is static across tests, so a switch one test turned off is turned back on
        // here.
        server.state().setCanGame(true);
    }

    /** J3: with the channel's switch off, the Walk tab offers the permission; a refusal toasts, a grant starts counting. */
    @Test
    public void stepPermissionFromWalkTabButton() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server.state().setCanGame(false);
        startMain();
        assertNull(TestSupport.findText(main.get().getWindow().getDecorView(), "同步微信步数"));

        TestSupport.tap(main.get(), "开启计步权限");
        assertNotNull(TestSupport.findText(main.get().getWindow().getDecorView(), "该功能需要获取健身运动权限用于计步，确认授权？"));
        TestSupport.tap(main.get(), "确定");
        // The refused prompt asked for exactly one permission, ACTIVITY_RECOGNITION.
        assertArrayEquals(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, answerPrompt(false));
        assertEquals("需要健身运动权限才能记步哦!", ShadowToast.getTextOfLatestToast());
        TestSupport.stepCounterReads(app, 800);
        TestSupport.stepCounterReads(app, 1100);
        // The readings were fed while the permission was refused, and three polls later the label
        // still shows 0.
        ticks.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", walkText(R.id.frag_walk_tv_step));

        TestSupport.tap(main.get(), "开启计步权限");
        assertNotNull(TestSupport.findText(main.get().getWindow().getDecorView(), "该功能需要获取健身运动权限用于计步，确认授权？"));
        TestSupport.tap(main.get(), "确定");
        answerPrompt(true);
        assertEquals(View.GONE, walkView(R.id.frag_walk_tvStepPermission).getVisibility());
        // After the grant, the count is the difference of the two readings: 1100 - 800 = 300.
        tickUntilSteps("300");
    }

    /** J3 on a first install: the prompt comes with the tab, then 10 s after entry the explanation and the prompt again. */
    @Test
    public void stepPermissionAskedTenSecondsAfterFirstInstall() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestSupport.playSystemServices(app);
        ActivityController<SplashCSJActivity2> splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        TestSupport.tap(splash.get(), "同意");
        // This is not startMain. agreedBefore is never called here, so the splash shows its
        // consent and the tap agrees, as on a first install.
        main = TestSupport.launchedMain(app, splash);
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        // Entry time is read right after launch. The explanation is then looked for on either side
        // of entered + 10 s.
        long entered = SystemClock.uptimeMillis();

        // The prompt opened with the tab is refused first, and the explanation that follows is a
        // second, delayed ask.
        assertArrayEquals(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, answerPrompt(false));
        assertEquals("需要健身运动权限才能记步哦!", ShadowToast.getTextOfLatestToast());

        String explanation = "开启运动权限后，我们才能读取每日步数，展示步数、公里数和卡路里，并同步你的运动数据。";
        // The two checks sit 100 ms either side of the 10 s mark: absent at 9.9 s, present at 10.1
        // s.
        idleUntil(entered + 9_900);
        assertNull(TestSupport.findText(main.get().getWindow().getDecorView(), explanation));
        idleUntil(entered + 10_100);
        assertNotNull(TestSupport.findText(main.get().getWindow().getDecorView(), explanation));

        TestSupport.tap(main.get(), "确定");
        while (shadowOf(app).getNextStartedService() != null) {
            // services started so far (the splash and the Calendar tab start the step service)
        }
        // After the drain, the only started service left to read is the one the grant starts.
        answerPrompt(true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TodayStepService.class.getName(), started.getComponent().getClassName());
    }

    /** J4: steps the sensor counts show on the Walk tab with km (0.6 m a step) and kcal, and the bar toward the goal. */
    @Test
    public void liveStepsWithDistanceAndCalories() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        startMain();

        TestSupport.stepCounterReads(app, 5000);
        TestSupport.stepCounterReads(app, 7000);
        // 7000 - 5000 = 2000 steps. At 0.6 m a step that is 1200 m, shown as 1.20 km, and a fifth
        // of the 10,000 goal fills 0.2 of the bar.
        tickUntilSteps("2000");
        assertEquals("1.20 km", walkText(R.id.frag_walk_tv_totalKm));
        assertEquals("74.6 kcal", walkText(R.id.frag_walk_tv_calories));
        assertEquals("10,000", walkText(R.id.frag_walk_tv_stepMax));
        assertEquals(0.2f, filledShare(walkView(R.id.frag_walk_pb_step)), 0.02f);

        TestSupport.stepCounterReads(app, 19345);
        // 19345 - 5000 = 14345 steps. That is 8607 m, shown as 8.61 km, and past the goal the bar
        // is full, not more.
        tickUntilSteps("14345");
        assertEquals("8.61 km", walkText(R.id.frag_walk_tv_totalKm));
        assertEquals("535.0 kcal", walkText(R.id.frag_walk_tv_calories));
        assertEquals(1f, filledShare(walkView(R.id.frag_walk_pb_step)), 0.02f);
    }

    /** J5: tapping the goal sets it; it is saved, shown, and the bar and arc rescale. */
    @Test
    public void dailyGoalSetByTappingIt() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        startMain();
        TestSupport.stepCounterReads(app, 0);
        TestSupport.stepCounterReads(app, 2000);
        tickUntilSteps("2000");
        // 2000 steps against the default 10,000 goal gives the arc's baseline pixel count.
        int arcBefore = countPixels(walkView(R.id.frag_walk_arc_progress), ARC_COLOR);

        enterGoal("10,000", "4000");
        assertEquals("目标步数已更新", ShadowToast.getTextOfLatestToast());
        assertEquals("4,000", walkText(R.id.frag_walk_tv_stepMax));
        // 2000 of 4000 steps fills half the bar. The arc's share goes from 0.2 to 0.5, 2.5 times
        // as much, so it needs more than twice the pixels.
        assertEquals(0.5f, filledShare(walkView(R.id.frag_walk_pb_step)), 0.02f);
        assertTrue(countPixels(walkView(R.id.frag_walk_arc_progress), ARC_COLOR) > 2 * arcBefore);

        // A new launch reads the goal back, which shows it was saved and not only held by the
        // screen.
        main.pause().stop().destroy();
        startMain();
        assertEquals("4,000", walkText(R.id.frag_walk_tv_stepMax));
    }

    /** The goal's own checks: empty and out-of-range values are refused and nothing changes; both ends are allowed. */
    @Test
    public void goalOutsideOneThousandToFiftyThousandIsRefused() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        startMain();

        // enterGoal taps the goal by its shown text, so each call names what the label currently
        // reads.
        enterGoal("10,000", "");
        assertEquals("请输入目标步数", ShadowToast.getTextOfLatestToast());
        enterGoal("10,000", "999");
        assertEquals("目标步数请设置在1000到50000之间", ShadowToast.getTextOfLatestToast());
        enterGoal("10,000", "50001");
        assertEquals("目标步数请设置在1000到50000之间", ShadowToast.getTextOfLatestToast());
        assertEquals("10,000", walkText(R.id.frag_walk_tv_stepMax));

        // Both ends, 1000 and 50000, are accepted, and after each the label shows the new value
        // with a grouping comma.
        enterGoal("10,000", "1000");
        assertEquals("1,000", walkText(R.id.frag_walk_tv_stepMax));
        enterGoal("1,000", "50000");
        assertEquals("50,000", walkText(R.id.frag_walk_tv_stepMax));
    }

    /** Sync steps opens WeChat's mini-program; without the WeChat app the code asks to install it. */
    @Test
    public void syncStepNeedsWeChat() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        startMain();

        // No WeChat app is installed in Robolectric's package manager, so the tap ends in the
        // install toast.
        TestSupport.tap(main.get(), "同步微信步数");
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    /** At midnight today's count starts again from 0 while yesterday keeps its total (shown on the Calendar tab). */
    @Test
    public void midnightStartsANewDay() throws Exception {
        // This is today's midnight in the default time zone, taken from the real clock before
        // Robolectric's is moved.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The screen starts a minute before midnight. The readings come ten seconds before it, so
        // 1100 - 100 = 1000 steps belong to the old day.
        SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis() - 60_000);
        startMain();
        SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis() - 10_000);
        TestSupport.stepCounterReads(app, 100);
        TestSupport.stepCounterReads(app, 1100);
        tickUntilSteps("1000");

        SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis() + 5_000);
        // Five seconds past midnight, the next polls show 0.
        tickUntilSteps("0");
        assertEquals("0.00 km", walkText(R.id.frag_walk_tv_totalKm));
        TestSupport.stepCounterReads(app, 1150);
        // The new day counts from the last reading before midnight: 1150 - 1100 = 50.
        tickUntilSteps("50");

        TestSupport.tap(main.get(), "日历");
        View calendar = fragment(CalendarFragment.class).getView();
        // The week total adds both days, 1000 + 50 = 1050, and the best day is the earlier 1000.
        TestSupport.idleMainUntil(() -> "1050".contentEquals(((TextView) calendar.findViewById(R.id.frag_calendar_tv_week_total)).getText()), 5000);
        assertEquals("1000", ((TextView) calendar.findViewById(R.id.frag_calendar_tv_week_best)).getText().toString());
    }

    /**
     * A returning user starts the program: the splash (which gets the server's channel switch) opens the main screen;
     * the Walk tab binds the step service 500 ms after resuming.
     */
    private void startMain() throws Exception {
        // main is null only on a test's first launch; a relaunch in the same test keeps the
        // services and consent already set.
        if (main == null) {
            TestSupport.playSystemServices(app);
            TestSupport.agreedBefore();
        }
        main = TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup());
        // This hooks RxJava's computation scheduler, so work scheduled on it from here on waits
        // for ticks to advance.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        // 600 ms covers the 500 ms delay before the step service is bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The user answers the system's permission prompt the screen opened; returns what it asked for. */
    private String[] answerPrompt(boolean allow) {
        // The prompt is read from the started-activities queue, so it must be the next intent
        // there.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertTrue(TestSupport.isPermissionPrompt(prompt));
        TestSupport.answerPermissionPrompt(main.get(), prompt, allow);
        // This is the framework's extra on a permission request intent that lists the requested
        // permission names.
        return prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    }

    /** Runs the main looper's clock up to this uptime, in steps. */
    private static void idleUntil(long uptimeMillis) {
        while (SystemClock.uptimeMillis() < uptimeMillis) {
            // Each step is at most 100 ms, and the min keeps the last step from running past the
            // target uptime.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, uptimeMillis - SystemClock.uptimeMillis())));
        }
    }

    /** Lets the tab's 10 s poll run until it shows this count. */
    private void tickUntilSteps(String steps) throws Exception {
        TestSupport.idleMainUntil(() -> {
            // Each evaluation of the condition advances ten seconds of ticks, one poll, then reads
            // the label. 5000 bounds the whole wait in milliseconds.
            ticks.advanceTimeBy(10, TimeUnit.SECONDS);
            return steps.equals(walkText(R.id.frag_walk_tv_step));
        }, 5000);
    }

    /** Taps the goal showing shownGoal and confirms the dialog with this input. */
    private void enterGoal(String shownGoal, String input) {
        TestSupport.tap(main.get(), shownGoal);
        // The latest dialog shown must be the goal dialog, which is checked by its title.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置目标步数", shadowOf(dialog).getTitle().toString());
        findEditText(dialog.getWindow().getDecorView()).setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This lets the click's toast and label update run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * This is a depth-first search that returns the first EditText found, or null.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private <T> T fragment(Class<T> type) {
        for (Object f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // This is thrown when the main screen holds no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private View walkView(int id) {
        return fragment(WalkFragment.class).getView().findViewById(id);
    }

    private String walkText(int id) {
        return ((TextView) walkView(id)).getText().toString();
    }

    private static Bitmap draw(View v) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The share of the bar's middle row drawn in the progress colour. */
    private static float filledShare(View bar) {
        Bitmap bitmap = draw(bar);
        int filled = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only the middle row is sampled, so rounded ends or a border above and below do not
            // affect the count.
            if (bitmap.getPixel(x, bitmap.getHeight() / 2) == BAR_COLOR) {
                filled++;
            }
        }
        // For example, 2000 of 4000 steps should colour about half the row, and the callers allow
        // ±0.02.
        return filled / (float) bitmap.getWidth();
    }

    private static int countPixels(View v, int color) {
        Bitmap bitmap = draw(v);
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }
}
