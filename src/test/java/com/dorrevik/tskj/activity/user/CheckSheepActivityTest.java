/*
 * Opens 数羊助眠 from the Walk tab, with a fresh test server for each test. A signed-in user with
 * balance 5 sees the description and no tip. A guest gets the tip, and since no ad loads here,
 * tapping its button closes the page.
 */
package com.dorrevik.tskj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Walk tab → 数羊助眠: the same gate as the health check; here the tip's button asks for a CSJ interstitial, then a
 * Kuaishou one, and with no ad from either the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckSheepActivityTest {

    /**
     * Not the same wording as the health check's tip, so each test class keeps its own string.
     */
    private static final String TIP = "该功能需要连续签到两天或者金币达到2万可使用";

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    @Test
    public void signedInWithBalanceSeesTheSheepPage() throws Exception {
        String userid = TestSupport.loggedInBefore(server, "13800138005").info.userid;
        // Any positive balance at or over the limit works; 5 passes both that and the wait below.
        server.state().setUserMoney(userid, 5f);
        MainTabActivity main = TestSupport.startToMain(app);
        // Waits until the main screen has fetched the balance, because the page decides on the
        // cached user info.
        TestSupport.idleMainUntil(() -> UserDataCacheManager.getInstance().getUserInfo().money > 0, 10000);

        CheckSheepActivity sheep = openSheep(main);
        assertEquals(View.VISIBLE, sheep.findViewById(R.id.tv_des).getVisibility());
        assertNull(TestSupport.findText(sheep.getWindow().getDecorView(), TIP));
    }

    @Test
    public void guestGetsTheTipAndWithNoAdThePageCloses() throws Exception {
        CheckSheepActivity sheep = openSheep(TestSupport.startToMain(app));
        assertEquals(View.GONE, sheep.findViewById(R.id.tv_des).getVisibility());
        assertNotNull(TestSupport.findText(sheep.getWindow().getDecorView(), TIP));

        TestSupport.tap(sheep, "我知道了");
        // isFinishing becoming true shows the page closed once no ad came back.
        TestSupport.idleMainUntil(sheep::isFinishing, 5000);
    }

    private CheckSheepActivity openSheep(MainTabActivity main) throws Exception {
        TestSupport.tap(main, "数羊助眠");
        // Returns the page the tap started, without waiting for it to load.
        return TestSupport.<CheckSheepActivity>followStartedActivity(app).get();
    }
}
