/*
 * Opens the health check from the Walk tab through the real app start, against a test server
 * started fresh for each test. The page checks the signed-in user's server balance: 2 or more
 * shows the description, and a guest or a balance of 1.99 gets the tip. The tip's button leaves
 * the page open.
 */
package com.dorrevik.tskj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Walk tab → 健康检测: open to a signed-in user whose balance on the server is at least 2; anyone else gets the tip,
 * whose button asks for an interstitial ad (none here) and leaves the page as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckHealthActivityTest {

    /**
     * Matched as exact text to find or rule out the tip dialog.
     */
    private static final String TIP = "该功能需要连续签到两天或者祝福达到2万可使用";

    /**
     * A new server per test, so balances and sign-ins from one test never reach another.
     */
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
    public void signedInWithBalanceOfTwoSeesTheCheck() throws Exception {
        String userid = TestSupport.loggedInBefore(server, "13800138003").info.userid;
        // Exactly 2 is the lowest balance that still passes.
        server.state().setUserMoney(userid, 2f);

        CheckHealthActivity check = openCheck();
        assertEquals(View.VISIBLE, check.findViewById(R.id.act_check_health_tv_des).getVisibility());
        // No tip dialog at all for a user who qualifies.
        assertNull(TestSupport.findText(check.getWindow().getDecorView(), TIP));
    }

    @Test
    public void guestOrBalanceBelowTwoGetsTheTip() throws Exception {
        CheckHealthActivity check = openCheck();
        assertEquals(View.GONE, check.findViewById(R.id.act_check_health_tv_des).getVisibility());
        TestSupport.tap(check, "我知道了");
        TestSupport.idleMainUntil(() -> TestSupport.findText(check.getWindow().getDecorView(), TIP) == null, 5000);
        // Closing the tip does not close the page.
        assertFalse(check.isFinishing());

        String userid = TestSupport.loggedInBefore(server, "13800138004").info.userid;
        // 1.99 is just under 2 and must fail, which with the test above pins the limit at 2.
        server.state().setUserMoney(userid, 1.99f);
        CheckHealthActivity again = openCheck();
        assertEquals(View.GONE, again.findViewById(R.id.act_check_health_tv_des).getVisibility());
        // Checked by text, because the description is hidden for a tip just as for a guest.
        assertNotNull(TestSupport.findText(again.getWindow().getDecorView(), TIP));
    }

    /** The app's start, then the Walk tab's entry once the main screen has the user's info from the server. */
    private CheckHealthActivity openCheck() throws Exception {
        MainTabActivity main = TestSupport.startToMain(app);
        if (UserDataCacheManager.getInstance().isLogin()) {
            // A signed-in user's balance reaches the cache only after the main screen's request;
            // tests that sign in must set a positive balance, or this wait runs to its limit.
            TestSupport.idleMainUntil(() -> UserDataCacheManager.getInstance().getUserInfo().money > 0, 10000);
        }
        TestSupport.tap(main, "健康检测");
        CheckHealthActivity check = TestSupport.<CheckHealthActivity>followStartedActivity(app).get();
        // The page title confirms the check screen itself opened.
        assertNotNull(TestSupport.findText(check.getWindow().getDecorView(), "健康检测"));
        return check;
    }
}
