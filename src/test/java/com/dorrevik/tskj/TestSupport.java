package com.dorrevik.tskj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/** What the tests and the start share: the stand-in backend, the device and system's part, waiting, and a user's taps. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app's API host at it. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("tskj.api.host", server.baseUrl());
        return server;
    }

    public static void stopServer(StandInServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("tskj.api.host");
    }

    /**
     * The device and the system's part: a step-counter sensor, and the app's step service and FileDownloader's download
     * service created and handed to whoever binds them (Robolectric creates no services by itself). Returns the step
     * service.
     */
    public static TodayStepService playSystemServices(Application app) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent intent = new Intent(app, TodayStepService.class);
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get().onBind(download));
        return service;
    }

    /** A returning user: the privacy policy was agreed on an earlier start. */
    public static void agreedBefore() {
        UserDataCacheManager.getInstance().setFirst();
        MyApplication.getInstance().initConfig();
    }

    /**
     * Runs the main looper (and its fake clock) until the condition holds: background work (Retrofit, Glide,
     * FileDownloader) posts its result there later, some of it with a delay.
     */
    public static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view showing exactly this text, or null. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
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
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no visible '" + text + "' on " + activity.getClass().getSimpleName());
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> followStartedActivity(Application app) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("no activity was started");
        }
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /**
     * Runs the splash until it opens the main screen (its own timers cap the wait at 20 s), opens that screen and
     * then ends the finished splash, as the system does.
     */
    public static ActivityController<MainTabActivity> launchedMain(Application app, ActivityController<?> splash)
            throws Exception {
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
        splash.pause().stop().destroy();
        return main;
    }

    /** A user who signed in on an earlier start with an SMS code: the session the login screen keeps. */
    public static LoginDataInfo signedIn(StandInServer server, String phone) throws Exception {
        EnpcryptionRetrofitWrapper api = EnpcryptionRetrofitWrapper.getInstance();
        InitResp init = await(api.init());
        MyApplication.getInstance().setAeskey(init.aesKey);
        MyApplication.getInstance().setDiffTime(System.currentTimeMillis() / 1000 - init.timestamp);
        await(api.getLoginPhoneCode(phone));
        CommonLoginRequest request = new CommonLoginRequest();
        request.phone = phone;
        request.code = server.state().lastSmsCode(phone);
        request.channelNumber = "cpc";
        LoginDataInfo login = await(api.doCommonPhoneLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(login);
        return login;
    }

    /** The first answer of an app request (its result reaches the main looper). */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> request) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.subscribe(answer::set, answer::set);
        idleMainUntil(() -> answer.get() != null, 10000);
        if (answer.get() instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) answer.get());
        }
        return (T) answer.get();
    }
}
