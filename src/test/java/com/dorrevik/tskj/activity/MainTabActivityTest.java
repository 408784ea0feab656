package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.splash.SplashAdLoader;
import com.dorrevik.tskj.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, and what it does by itself (ads, update check, account state, rating prompt). */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    private ActivityController<MainTabActivity> start() throws Exception {
        // Goes through the splash rather than building MainTabActivity directly, so the launch
        // data comes from the server.
        return TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean logged(String tag, String message) {
        // True when any log line under the tag contains the message as a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(message));
    }

    /**
     * The server's pop-up ad closes; the five tabs switch the pager; the cold-start interstitial and the hot splash
     * on a return from the background get "no ad" and the screen stays as it was. No newer version: no update dialog.
     */
    @Test
    public void tabsSwitchThePagerAndNoAdLeavesItUsable() throws Exception {
        ActivityController<MainTabActivity> controller = start();
        MainTabActivity main = controller.get();
        View decor = main.getWindow().getDecorView();
        // Waits up to 5000 ms for the pop-up ad's close button. The null check after the click
        // shows the dialog's views are gone from the window.
        TestSupport.idleMainUntil(() -> decor.findViewById(R.id.layout_cha_ping_ad_dialog_iv_close) != null, 5000);
        decor.findViewById(R.id.layout_cha_ping_ad_dialog_iv_close).performClick();
        assertNull(decor.findViewById(R.id.layout_cha_ping_ad_dialog_iv_close));
        // Runs the clock on until the interstitial attempt has logged its no-ad result.
        idle(5100);
        assertTrue(logged("GMAdUtils", "onNoAD"));
        assertNull(TestSupport.findText(decor, "发现新版本"));

        // Ordered so click i selects page (i + 1) % 5: blood pressure 1, fitness 2, novel 3, mine
        // 4, then index 0.
        View[] tabs = {main.tabBloodPressure, main.tabFitness, main.tabNovel, main.tabMine, main.tabIndex};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            assertEquals((i + 1) % tabs.length, main.mViewPager.getCurrentItem());
        }

        // A minute in the background (the hot splash's cooldown reads the wall clock).
        controller.pause().stop();
        // lastBackgroundTime is static and compared with the wall clock, which Robolectric's
        // looper does not move, so it is set 61,000 ms back by reflection to make the stay count
        // as over a minute.
        Field background = SplashAdLoader.class.getDeclaredField("lastBackgroundTime");
        background.setAccessible(true);
        background.setLong(null, System.currentTimeMillis() - 61000);
        controller.restart().resume();
        // After the hot splash's finish log, the container is gone and a tab still switches, so
        // the screen stays usable.
        TestSupport.idleMainUntil(() -> logged("MainActivity1", "Hot splash finished"), 5000);
        assertEquals(View.GONE, main.hotSplashContainer.getVisibility());
        main.tabFitness.performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    /** A newer version on the server: the dialog with its notes, no way round a mandatory one, the download, the installer. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Version code 610, name "6.1.0", the notes text, and true for a mandatory update, which
        // the hidden close button and ignored back press confirm.
        server.state().setLatestVersion(610, "6.1.0", "修复已知问题", true);

        MainTabActivity main = start().get();
        TestSupport.idleMainUntil(() -> TestSupport.findText(main.getWindow().getDecorView(), "修复已知问题") != null, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.layout_update_app_dialog_iv_close).getVisibility());
        // A back press must leave the mandatory dialog showing.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(TestSupport.findText(main.getWindow().getDecorView(), "修复已知问题"));

        TestSupport.tap(main, "立即更新");
        // The download may take up to 10 s. 立即安装 appears when it completes, and the installer
        // intent is then the next started activity.
        TestSupport.idleMainUntil(() -> TestSupport.findText(main.getWindow().getDecorView(), "立即安装") != null, 10000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalFilesDir(null), "jibuqi_update.apk");
        assertTrue(apk.length() > 0);
    }

    /**
     * A signed-in account that is in cancellation and disabled: both dialogs; the QQ support group opens with the
     * server's group key (or says QQ is missing), and restoring the account restores it on the server.
     */
    @Test
    public void accountInCancellationOrDisabledIsHandled() throws Exception {
        // Logs in ahead of launch, then awaits the cancellation request and sets the user's status
        // to 0, so the launch sees both states.
        LoginDataInfo login = TestSupport.loggedInBefore(server, "13800138001");
        TestSupport.await(EnpcryptionRetrofitWrapper.getInstance().cancellation());
        server.state().setUserStatus(login.info.userid, 0);

        MainTabActivity main = start().get();
        TestSupport.idleMainUntil(() -> TestSupport.findText(main.getWindow().getDecorView(), "恢复账号") != null, 5000);
        assertNotNull(TestSupport.findText(main.getWindow().getDecorView(), "当前设备已被禁用"));
        TestSupport.tap(main, "联系客服");
        // With no QQ activity registered, the support tap falls back to a toast.
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(main, "恢复账号");
        // Restoring is confirmed on the server side, where deleteStatus returns to 0.
        TestSupport.idleMainUntil(() -> server.state().user(login.info.userid).deleteStatus == 0, 5000);

        // Next start, with QQ on the phone: only the disabled state is left; the support group opens in QQ.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.JumpActivity");
        // Registers QQ's activity with a VIEW filter for the mqqopensdkapi scheme so the support
        // intent resolves on this launch.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, filter);
        MainTabActivity next = start().get();
        // Also waits for the group response, since the tap needs the key fetched from the server.
        TestSupport.idleMainUntil(() -> TestSupport.findText(next.getWindow().getDecorView(), "联系客服") != null
                && MyApplication.getInstance().getQqGroupResp() != null, 5000);
        assertNull(TestSupport.findText(next.getWindow().getDecorView(), "恢复账号"));
        TestSupport.tap(next, "联系客服");
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("standin-group-key"));
        assertTrue(UserDataCacheManager.getInstance().isLogin());
    }

    /**
     * With ads off the rating prompt comes 3 s after the main screen shows, once per process; rating opens the
     * store page and the prompt is not offered again.
     */
    @Test
    public void ratingPromptOncePerProcessOpensStore() throws Exception {
        // The flag is static and lives for the whole process, so it is reset to start as if no
        // prompt had shown yet.
        Field shown = MainTabActivity.class.getDeclaredField("hasShownHighPraiseInProcess");
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        // Ads off on the server is the condition for the rating prompt.
        server.state().setCanGame(false);

        MainTabActivity main = start().get();
        // 2900 ms then 200 more brackets the 3-s delay: absent at 2.9 s, present at 3.1 s.
        idle(2900);
        assertNull(TestSupport.findText(main.getWindow().getDecorView(), "去好评"));
        idle(200);
        assertNotNull(TestSupport.findText(main.getWindow().getDecorView(), "去好评"));

        // The main screen made anew in the same process: no second prompt.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Four seconds is well past the delay, and the static flag keeps the second screen silent.
        idle(4000);
        assertNull(TestSupport.findText(again.getWindow().getDecorView(), "去好评"));

        TestSupport.tap(main, "去好评");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Both cache flags are cleared after rating, which keeps the prompt from returning.
        assertFalse(UserDataCacheManager.getInstance().isShowhaoPing());
        assertFalse(UserDataCacheManager.getInstance().isShowhaop());
    }
}
