package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.standin.StandInServer;
import com.today.step.lib.TodayStepService;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start from its launcher: the privacy consent, the splash's server data and ad attempt, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashCSJActivity2Test {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.playSystemServices(app);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    /**
     * First launch: the privacy dialog, agree, the splash fetches the key, time and channel from the server, tries
     * the splash ad (none) and opens the main screen on the Walk tab; the next launch asks nothing.
     */
    @Test
    public void firstLaunchAgreeReachesWalkTab() throws Exception {
        ActivityController<SplashCSJActivity2> splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        TestSupport.tap(splash.get(), "同意");

        MainTabActivity main = TestSupport.launchedMain(app, splash).get();
        assertFalse(UserDataCacheManager.getInstance().isFirst());
        assertFalse(MyApplication.getInstance().getAeskey().isEmpty());
        assertTrue(Math.abs(MyApplication.getInstance().getDiffTime()) <= 2);
        assertTrue(MyApplication.getInstance().getChannelInfo().isCanGame);
        assertEquals("深圳市", UserDataCacheManager.getInstance().getLocationIP().city);
        // With ads allowed the splash starts the step service before its ad attempt.
        assertEquals(TodayStepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(main.getIntent().getBooleanExtra("is_first_install", false));
        assertTrue(main.tabIndex.isChecked());
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertNotNull(TestSupport.findText(main.getWindow().getDecorView(), "今日步数"));

        // Second launch, with ads now off on the server: no dialog, a skip button instead of the ad, the main screen.
        server.state().setCanGame(false);
        splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        assertNull(TestSupport.findText(splash.get().getWindow().getDecorView(), "同意"));
        // Held from the splash so its visibility can be checked after the splash hands over to the
        // main screen.
        View skip = splash.get().tvSkip;
        main = TestSupport.launchedMain(app, splash).get();
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertFalse(MyApplication.getInstance().isCanGame());
        // The default here is true, so this passes only if the extra is present and false on a
        // later launch.
        assertFalse(main.getIntent().getBooleanExtra("is_first_install", true));
    }

    /** First launch with ads off on the server: after the consent the splash still leaves for the main screen. */
    @Test
    public void firstLaunchAdsOffOnServerReachesMain() throws Exception {
        server.state().setCanGame(false);
        ActivityController<SplashCSJActivity2> splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        TestSupport.tap(splash.get(), "同意");

        MainTabActivity main = TestSupport.launchedMain(app, splash).get();
        assertFalse(MyApplication.getInstance().isCanGame());
        assertTrue(main.tabIndex.isChecked());
    }

    /** Refusing closes the app and keeps ads off for good. */
    @Test
    public void refuseClosesAndKeepsAdsOff() {
        ActivityController<SplashCSJActivity2> splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        TestSupport.tap(splash.get(), "不同意");

        // Refusing finishes the splash, records the privacy choice, keeps ads off and starts no
        // other screen.
        assertTrue(splash.get().isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLookPrivate());
        assertFalse(MyApplication.getInstance().isCanGame());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * With the server stopped a returning user still reaches the main screen, without key or channel; with a server
     * that takes the request and never answers, the splash's 3-s fallback timer moves on.
     */
    @Test
    public void serverDownStillReachesMain() throws Exception {
        // The server is stopped and the API host set to its old address, so the splash's requests
        // find nothing listening.
        TestSupport.stopServer(server);
        System.setProperty(ESRetrofitWrapper.API_HOST_PROPERTY, server.baseUrl());
        TestSupport.agreedBefore();

        ActivityController<SplashCSJActivity2> splash = Robolectric.buildActivity(SplashCSJActivity2.class).setup();
        MainTabActivity main = TestSupport.launchedMain(app, splash).get();
        // Neither key nor channel is stored, yet the pager is shown.
        assertTrue(MyApplication.getInstance().getAeskey() == null || MyApplication.getInstance().getAeskey().isEmpty());
        assertNull(UserDataCacheManager.getInstance().getChannelInfo());
        assertEquals(View.VISIBLE, main.mViewPager.getVisibility());

        // Port 0 picks a free port. The socket never accepts, but the backlog of 50 lets the
        // client connect and then wait for a reply that never comes. try-with-resources closes it
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(ESRetrofitWrapper.API_HOST_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            // Under Robolectric SystemClock is the scheduler's clock, so waited is the simulated
            // time the launch had to run.
            long started = SystemClock.uptimeMillis();
            TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup());
            long waited = SystemClock.uptimeMillis() - started;
            // A value of at least 3000 and under 10000 shows the splash moved on by its own timer,
            // not by a request failing.
            assertTrue("the fallback timer, before the requests' 10-s timeout: " + waited, waited >= 3000 && waited < 10000);
        }
    }
}
