package com.dorrevik.tskj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.standin.StandInServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.today.step.lib.TodayStepService;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** What the tests and the start share: the stand-in backend, the device and system's part, waiting, and a user's taps. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app's API host at it. */
    public static StandInServer startServer() throws Exception {
        // Port 0 lets the server take any free port; baseUrl carries the one it chose.
        StandInServer server = StandInServer.start(0);
        System.setProperty("tskj.api.host", server.baseUrl());
        return server;
    }

    public static void stopServer(StandInServer server) {
        if (server != null) {
            server.stop();
        }
        // Cleared even when the server is null, so a setUp that failed leaves no host behind.
        System.clearProperty("tskj.api.host");
    }

    /**
     * The device and the system's part: a step-counter sensor, mounted shared storage, and the app's step service and
     * FileDownloader's download service created and handed to whoever binds them (Robolectric creates no services by
     * itself). Returns the step service.
     */
    public static TodayStepService playSystemServices(Application app) {
        // Makes shared storage read as mounted for code that checks its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registered so that getDefaultSensor finds a step counter; stepCounterReads depends on
        // it.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent intent = new Intent(app, TodayStepService.class);
        // create() runs the service's onCreate, and its onBind binder is what the binding client
        // receives.
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        // Per intent: the plain setter below sets the one binder every other bindService gets.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get().onBind(download));
        return service;
    }

    /** The step-counter sensor reports its count since boot (the device's part, as a user walks). */
    public static void stepCounterReads(Application app, float stepsSinceBoot) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Null unless playSystemServices has added the sensor first.
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The value is a cumulative count: reading 100 and then 130 means 30 new steps.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{stepsSinceBoot}).build());
    }

    /** A returning user: the privacy policy was agreed on an earlier start. */
    public static void agreedBefore() {
        UserDataCacheManager.getInstance().setFirst();
        MyApplication.getInstance().initConfig();
    }

    /**
     * A user who signed in with an SMS code on an earlier start (the app's own requests: init for the key, the code,
     * the login), saved as the login screen saves it. Returns the login.
     */
    public static LoginDataInfo loggedInBefore(StandInServer server, String phone) throws Exception {
        // init returns the AES key and the server timestamp that are stored just below.
        InitResp init = await(EnpcryptionRetrofitWrapper.getInstance().init());
        MyApplication.getInstance().setAeskey(init.aesKey);
        // The clock offset in seconds is local minus server time: local 1000 and server 990 store
        // 10.
        MyApplication.getInstance().setDiffTime(System.currentTimeMillis() / 1000 - init.timestamp);
        await(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(phone));
        CommonLoginRequest request = new CommonLoginRequest();
        request.phone = phone;
        request.code = server.state().lastSmsCode(phone);
        request.channelNumber = "cpc";
        LoginDataInfo login = await(EnpcryptionRetrofitWrapper.getInstance().doCommonPhoneLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(login);
        return login;
    }

    /** The launcher's start (the splash) until it opens the main screen, which is then shown. */
    public static MainTabActivity startToMain(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Clears earlier starts so the splash wait can't match a leftover request.
        shadowOf(app).clearNextStartedActivities();
        // followIntent builds and sets up the splash, and launchedMain then waits for the main
        // screen.
        return launchedMain(app, followIntent(launch)).get();
    }

    /** The first item the stream gives, running the main looper (where the app's requests answer) until then. */
    public static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Items and errors land in one reference. RxJava 2 rejects null items, so null still means
        // nothing has arrived. A stream that completes empty never sets it and times out after 10
        // s.
        observable.subscribe(result::set, result::set);
        idleMainUntil(() -> result.get() != null, 10000);
        // An error fails the test, with the error kept as the cause.
        if (result.get() instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T item = (T) result.get();
        return item;
    }

    /**
     * Runs the main looper (and its fake clock) until the condition holds: background work (Retrofit, Glide,
     * FileDownloader) posts its result there later, some of it with a delay.
     */
    public static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is on the wall clock, not on the looper's fake clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            // Each round advances the fake clock 10 ms and runs the tasks that fall due. It then
            // sleeps 10 ms for real so background threads can post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Runs whatever is already queued once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view showing exactly this text, or null. */
    public static View findText(View v, String text) {
        // An invisible or gone view hides its whole subtree, so nothing under it can match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, spanned text included; only
        // an exact match counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Searches depth-first in child order, and the first match wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view showing this text (failing if there is none) and runs what the tap posted. */
    public static void tap(Activity activity, String text) {
        tapIn(activity.getWindow().getDecorView(), text);
    }

    /** The view a touch on v lands on: v itself, or its nearest clickable parent when v takes no clicks. */
    public static View touched(View v) {
        View target = v;
        // Climbs while the view takes no clicks, stopping at the window's root, whose parent is
        // not a View. For example, a label inside a clickable list row resolves to the row.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // With no clickable ancestor, the original view is returned.
        return target.isClickable() ? target : v;
    }

    /**
     * Taps this text inside root as a finger would: the touch lands on the view showing it, or on the nearest clickable
     * view holding it (a list row). Runs what the tap posted.
     */
    public static void tapIn(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no visible '" + text + "'");
        }
        touched(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether this started intent is the system's permission prompt (Activity.requestPermissions). */
    public static boolean isPermissionPrompt(Intent intent) {
        // The same action string as PackageManager.ACTION_REQUEST_PERMISSIONS, which
        // Activity.requestPermissions starts.
        return intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
    }

    /** The user answers the system's permission prompt that activity opened: allows or denies all it asks. */
    public static void answerPermissionPrompt(Activity activity, Intent prompt, boolean allow) {
        // The names the app asked for travel in the prompt's extras.
        String[] permissions = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int array is all 0, which is PackageManager.PERMISSION_GRANTED, so the allow path
        // needs no fill.
        int[] results = new int[permissions.length];
        if (allow) {
            // Granting in the shadow application makes later permission checks pass as well.
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivered as the prompt's activity result, which the activity turns into
        // onRequestPermissionsResult.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for last, as the system would. */
    public static <T extends Activity> ActivityController<T> followStartedActivity(Application app) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails when the queue is empty or the start has no explicit component.
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("no activity was started");
        }
        return followIntent(next);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> followIntent(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Runs the splash until it opens the main screen (its own timers cap the wait at 20 s), opens that screen and
     * then ends the finished splash, as the system does.
     */
    public static ActivityController<MainTabActivity> launchedMain(Application app, ActivityController<?> splash)
            throws Exception {
        // Starts other than the main screen are dropped so the queue's head can reach it.
        idleMainUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getClassName().equals(MainTabActivity.class.getName()))) {
                shadowOf(app).getNextStartedActivity(); // what screens asked for on the way (a permission prompt)
                return false;
            }
            return next != null;
        }, 25000);
        ActivityController<MainTabActivity> main = followStartedActivity(app);
        // The splash ends only after the main screen is set up.
        splash.pause().stop().destroy();
        return main;
    }
}
