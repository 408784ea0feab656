/*
 * Drives the screens with TestSupport taps and starts each screen the app asks for by hand. The
 * assertions read views and the shadows' records of loaded URLs and started intents.
 */
package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab → 关于我们: the app's name and version, the legal pages in the app's web page, the ICP record in the browser. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test; tearDown stops it and clears the host property.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    @Test
    public void aboutShowsTheAppAndOpensItsLegalPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sensor, storage and services are set up before the first screen starts.
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        MainTabActivity main = TestSupport.startToMain(app);
        TestSupport.tap(main, "我的");
        TestSupport.tap(main, "关于我们");
        // The type argument fixes the expected class; any other activity fails with a
        // ClassCastException on assignment.
        AboutActivity about = TestSupport.<AboutActivity>followStartedActivity(app).get();

        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.act_about_tv_name)).getText().toString());
        // A literal, so it must change whenever the app's version name changes.
        assertEquals("v6.0.9", ((TextView) about.findViewById(R.id.act_about_tv_version)).getText().toString());
        // Checks which resource the logo drawable was made from.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((android.widget.ImageView) about.findViewById(R.id.act_about_ivLogo)).getDrawable()).getCreatedFromResId());

        // Each row holds the link's text and the file name the web page must load.
        String[][] pages = {
                {"用户协议", "jibuqi_userAgreement.html"},
                {"隐私政策", "jibuqi_privacy.html"},
                {"第三方共享清单", "three_list.html"}};
        for (String[] page : pages) {
            TestSupport.tap(about, page[0]);
            WebYXActivity web = TestSupport.<WebYXActivity>followStartedActivity(app).get();
            // The web screen shows the same text as the link that opened it.
            assertNotNull(TestSupport.findText(web.getWindow().getDecorView(), page[0]));
            String loaded = shadowOf((WebView) web.findViewById(R.id.act_yx_webView)).getLastLoadedUrl();
            // Only the last path segment is compared, e.g. …/pages/jibuqi_privacy.html →
            // jibuqi_privacy.html, so the base URL doesn't matter.
            assertEquals(page[1], loaded.substring(loaded.lastIndexOf('/') + 1));
        }

        TestSupport.tap(about, "ICP备案查询");
        // No browser is started; its intent is only inspected.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("beian.miit.gov.cn", browser.getData().getHost());
    }
}
