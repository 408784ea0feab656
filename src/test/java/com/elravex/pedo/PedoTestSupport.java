/*
 * Base class for the pedometer tests, providing the steps its subclasses chain together. Each test
 * first gets one shadow accelerometer. The tests then use setUpProfile, startStepService and
 * openMain, plus helpers for the drawer, the main screen's pages, simulated walking and looper
 * control. The service and activity controllers are kept in fields so stopProgram can destroy the
 * activity before the service. idleFor only advances the paused main looper's clock, while walk
 * and waitFor also sleep in real time, because the program reads the wall clock.
 */
package com.elravex.pedo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elravex.pedo.Activity.MainActivity;
import com.elravex.pedo.Activity.MainContentFragment;
import com.elravex.pedo.Activity.MainTabFragment;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.service.StepService;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The second program (com.elravex.pedo) under its own Application. The tests play the system's
 * part: the phone has an accelerometer, and StepService, which PedoApplication starts, is created
 * and hands its binder to whoever binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PedoApplication.class)
public abstract class PedoTestSupport {
    protected Application app;
    protected Sensor accelerometer;
    /**
     * Stays null in tests that never start the service, and stopProgram then skips it.
     */
    private ServiceController<StepService> service;
    private ActivityController<MainActivity> main;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        // Added to the shadow SensorManager so the service's lookup of an accelerometer finds this
        // one.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    @After
    public void stopProgram() {
        // The activity, which binds the service, is destroyed before the service.
        if (main != null) main.pause().stop().destroy();
        if (service != null) service.destroy();
        // the service's database observers work on threads of their own
        idleFor(200);
    }

    /** A user who finished the profile setup (metric units, default profile). */
    protected void setUpProfile(String name) {
        PreferencesManager.initPreference();
        PreferencesManager.setProfileName(name);
    }

    protected StepService startStepService() {
        Intent intent = new Intent(app, StepService.class);
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(StepService.class, intent).create().startCommand(0, 1);
        // From here on, a bindService call for StepService is answered with this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.get().onBind(intent));
        return service.get();
    }

    protected MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // 100 ms gives the work posted during setup time to run.
        idleFor(100);
        return main.get();
    }

    /** Picks a drawer item as a tap on it does; the screen opens 200 ms later. */
    protected void navigate(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        // 300 ms covers the 200 ms delay with room to spare.
        idleFor(300);
    }

    /** The page of the main screen for one period (0 day, 1 week, 2 month, 3 year). */
    protected MainContentFragment page(MainActivity activity, int period) {
        MainTabFragment tabs = (MainTabFragment) activity.getSupportFragmentManager().findFragmentByTag("TagMainTabFrag");
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Pages are told apart only by this argument; a child fragment without arguments would
            // throw here.
            if (f.getArguments().getInt(MainContentFragment.ARG_SECTION_DATA_TYPE) == period) {
                return (MainContentFragment) f;
            }
        }
        throw new AssertionError("no page " + period);
    }

    /**
     * Steps with the phone: the acceleration swings between 12 and 12 - swing m/s², a sample every
     * sampleMillis of real time (the program reads the wall clock).
     */
    protected void walk(Consumer<SensorEvent> sensor, int samples, float swing, long sampleMillis) {
        for (int i = 0; i < samples; i++) {
            // Even samples read 12 and odd ones 12 - swing; for example, a swing of 4.4 gives 12,
            // 7.6, 12, 7.6, and so on.
            float a = i % 2 == 0 ? 12f : 12f - swing;
            // The same value on all three axes.
            sensor.accept(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{a, a, a}).build());
            // The real sleep moves the wall clock the program reads, and the idle then runs
            // whatever the sample posted to the main thread.
            sleep(sampleMillis);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, and waits for other threads, until the condition holds (at most 3 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // nanoTime cannot jump with the wall clock, so the 3 s limit holds.
        long end = System.nanoTime() + Duration.ofSeconds(3).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // Runs once more even after a timeout and never throws, so a condition that never held
        // shows up in the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than silently shortening the walk or the
            // wait.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, int id) {
        // The cast is unchecked here; a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) root.findViewById(id);
    }
}
