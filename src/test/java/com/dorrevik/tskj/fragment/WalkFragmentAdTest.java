/*
 * A Robolectric test launches the app from its splash screen against a StandInServer and checks
 * the two places the server's ads appear on the Walk tab: a carousel banner and a pop-up dialog.
 * It waits on the server's per-ad view counters, then taps a visible ad image in each and waits on
 * the click counters. The pop-up's tap must also close the dialog and open an X5Activity whose
 * WebView loads the ad's path. shownImage finds the tappable image by walking the view tree.
 */
package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.SplashCSJActivity2;
import com.dorrevik.tskj.activity.X5Activity;
import com.dorrevik.tskj.standin.StandInServer;
import com.dorrevik.tskj.standin.StandInState;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's own ads on the Walk tab: the banner and the pop-up, their views and clicks reported back. */
@RunWith(RobolectricTestRunner.class)
public class WalkFragmentAdTest {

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

    /** The ad's picture the user can tap: the clickable image shown inside the carousel. */
    private static View shownImage(View v) {
        // Carousel pages off to the side or not yet measured fail the shown, left >= 0 and width >
        // 0 checks, so the picture picked is the one on screen.
        if (v instanceof ImageView && v.hasOnClickListeners() && v.isShown() && v.getLeft() >= 0 && v.getWidth() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The banner and the pop-up from ad-list: each shown ad counts a view; a tap counts a click, a web ad opens. */
    @Test
    public void bannerAndPopUpReportAndOpen() throws Exception {
        StandInState.Ad popUp = server.state().ad(3);
        // This is changed on the server's state before launch, so the ad list the app fetches
        // already carries this type for ad 3.
        popUp.adType = 2;
        MainTabActivity main = TestSupport.launchedMain(app, Robolectric.buildActivity(SplashCSJActivity2.class).setup()).get();
        View decor = main.getWindow().getDecorView();
        // This waits until the dialog is in the window and ad 1 and the pop-up have each been
        // counted as viewed exactly once.
        TestSupport.idleMainUntil(() -> decor.findViewById(R.id.layout_cha_ping_ad_dialog_banner) != null
                && server.state().ad(1).lookNumber == 1 && popUp.lookNumber == 1, 5000);
        View popUpBanner = decor.findViewById(R.id.layout_cha_ping_ad_dialog_banner);

        // The carousel may need more looper time before an image is laid out and shown.
        TestSupport.idleMainUntil(() -> shownImage(popUpBanner) != null, 5000);
        shownImage(popUpBanner).performClick();
        TestSupport.idleMainUntil(() -> popUp.clickNumber == 1, 5000);
        assertNull(decor.findViewById(R.id.layout_cha_ping_ad_dialog_banner));
        X5Activity page = TestSupport.<X5Activity>followStartedActivity(app).get();
        assertTrue(TestSupport.findText(page.getWindow().getDecorView(), "今日推荐") != null);
        assertEquals(popUp.adPath, ((WebView) page.findViewById(R.id.act_x5_webView)).getUrl());

        View banner = main.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        shownImage(banner).performClick();
        // The banner holds ads 1 and 2. Summing their clicks passes whichever page is showing, and
        // it requires exactly one click in total.
        TestSupport.idleMainUntil(() -> server.state().ad(1).clickNumber + server.state().ad(2).clickNumber == 1, 5000);
    }
}
