/*
 * Changes the server's ad 4 before the app starts, then walks from the splash screen through Mine
 * to the login page. There it checks that the floating ad reports a view, reports a click when
 * tapped, and then tries to open a WeChat mini program. The ad's counters in the server's state
 * show both reports, so each one is awaited with a 5 s limit.
 */
package com.dorrevik.tskj.floating;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.SplashCSJActivity2;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.standin.StandInServer;
import com.dorrevik.tskj.standin.StandInState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The server's floating ad on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AdFloatingManageTest {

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

    /** Mine → log in: the floating ad shows (a view reported); a tap reports a click and opens its mini program. */
    @Test
    public void loginScreenFloatingAdReportsAndOpens() throws Exception {
        StandInState.Ad ad = server.state().ad(4);
        // Set on the server's object before launch, so the login screen's request sees this type.
        ad.adType = 1;
        MainTabActivity main = TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup()).get();
        main.findViewById(R.id.act_main_tab_rb_mine).performClick();
        main.findViewById(R.id.frag_mine_tv_name).performClick();
        LoginActivity login = TestSupport.<LoginActivity>followStartedActivity(app).get();

        ViewGroup content = login.findViewById(android.R.id.content);
        // Exactly one view report once the login screen has shown the ad.
        TestSupport.idleMainUntil(() -> ad.lookNumber == 1, 5000);
        // The floating icon sits on top of the page's content as its last child.
        View icon = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        TestSupport.idleMainUntil(() -> ad.clickNumber == 1, 5000);
        // No WeChat on this phone for the mini program.
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
