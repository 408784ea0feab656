/*
 * Runs the breathing screen with set phase lengths and a TestScheduler as its once-a-second tick.
 * Each tick() moves the session one second and reads the phase text. IO work runs in line on the
 * calling thread, so setup finishes at once. The tests trace the order inhale, hold, exhale,
 * relax: phases of length 0 are skipped, and a phase change vibrates until vibration is turned off
 * in the settings popup.
 */
package com.dorrevik.tskj.activity.huxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.data.entity.huxi.Huxi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The breathing exercise, started directly with an exercise's phase lengths: each second of a session moves
 * inhale → hold → exhale → relax by those lengths, every phase change vibrates unless the settings popup turned
 * that off.
 */
@RunWith(RobolectricTestRunner.class)
public class SheepBreathCommonActivityTest {

    /** The screen's once-a-second tick, moved on by the test. */
    private final TestScheduler ticks = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    private SheepBreathCommonActivity activity;
    private TextView oprate;

    @Before
    public void tickOnTestClock() {
        // A player used before it is prepared goes to its error state and reports it, as on a device
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // The computation scheduler becomes the test clock, so only advanceTimeBy moves the
        // session.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        // Trampoline runs IO work at once on the calling thread, so the test needs no waiting for
        // it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Resets both handlers and the player property so later tests get the real behaviour.
        RxJavaPlugins.reset();
        System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
    }

    private void start(int xi, int ping, int hu, int song) throws Exception {
        Huxi huxi = new Huxi();
        huxi.title = "4-7-8呼吸法";
        huxi.contentDetail = "助眠放松";
        // Holds a backslash followed by n as two characters, not a line break.
        huxi.oprate = "吸气\\n屏气\\n呼气";
        huxi.xi = xi;
        huxi.ping = ping;
        huxi.hu = hu;
        huxi.song = song;
        // Started from a bare Activity with the Huxi passed in, skipping any list screen.
        SheepBreathCommonActivity.startActivity(Robolectric.setupActivity(Activity.class), huxi);
        activity = TestSupport.<SheepBreathCommonActivity>followStartedActivity(app).get();
        oprate = activity.findViewById(R.id.tv_oprate);
        // Runs only what is due at time zero, without moving the clock, before the session starts.
        ticks.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tap(activity, "开始");
        // The phase text shows only once 开始 has been tapped.
        assertEquals(View.VISIBLE, oprate.getVisibility());
    }

    /** One second of the session; returns the phase shown after it. */
    private String tick() {
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The phase text after this second, so a list of calls records the phase sequence.
        return oprate.getText().toString();
    }

    private boolean vibrated() {
        boolean on = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
        // Moves the main looper on one second after reading, so the next check sees only a new
        // vibration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return on;
    }

    @Test
    public void phasesFollowTheExerciseLengthsAndVibrateAsSet() throws Exception {
        // Lengths inhale 2, hold 1, exhale 3, relax 1, a 7-second cycle.
        start(2, 1, 3, 1);
        assertEquals("吸气", oprate.getText().toString());
        assertEquals("屏气", tick());
        assertTrue("a phase change vibrates", vibrated());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            shown.add(tick());
        }
        // Ticks 2 to 8: exhale for 3, relax for 1, inhale for 2, then hold again. The first inhale
        // showed for just one tick.
        assertEquals(Arrays.asList("呼气", "呼气", "呼气", "放松", "吸气", "吸气", "屏气"), shown);

        TestSupport.tap(activity, "设置");
        TestSupport.tap(activity, "振动提示");
        // close_view closes the popup only; the activity keeps running.
        activity.getWindow().getDecorView().findViewById(R.id.close_view).performClick(); // the popup's 关闭
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Tick 9 follows hold, so exhale shows, a phase change that would vibrate if vibration
        // were still on.
        assertEquals("呼气", tick());
        assertFalse("vibration turned off in the settings", vibrated());
    }

    @Test
    public void noHoldOrRelaxGoesStraightOn() throws Exception {
        // Hold and relax are 0, so the cycle is inhale 2, exhale 2, 4 seconds in all.
        start(2, 0, 2, 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shown.add(tick());
        }
        // After the first inhale tick: exhale, exhale, inhale, inhale, exhale. No 屏气 or 放松
        // appears.
        assertEquals(Arrays.asList("呼气", "呼气", "吸气", "吸气", "呼气"), shown);
    }
}
