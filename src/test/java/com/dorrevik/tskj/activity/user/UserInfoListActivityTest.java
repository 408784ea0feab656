/*
 * Brings a returning, signed-in user to the personal-data list through Mine and 关于我们, following
 * each started activity through TestSupport. It then opens three items' detail pages and checks
 * what each one reports as collected. Navigation waits for the user-info answer to be cached
 * first, because the nickname's detail is filled from it.
 */
package com.dorrevik.tskj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.AboutActivity;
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
 * Mine → 关于我们 → 个人信息收集清单: the kinds of personal data, and for each what the app holds of it (the main
 * screen keeps the signed-in user's avatar and nickname from the server).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    @Test
    public void listShowsWhatWasCollectedOfEachItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        // The nickname expected below, 用户8002, ends with this number's last four digits.
        TestSupport.loggedInBefore(server, "13800138002");
        MainTabActivity main = TestSupport.startToMain(app);
        // the main screen's user-info request has answered
        TestSupport.idleMainUntil(() -> !UserDataCacheManager.getInstance().getUserInfoListDes("NICKNAME").isEmpty(), 10000);
        TestSupport.tap(main, "我的");
        TestSupport.tap(main, "关于我们");
        AboutActivity about = TestSupport.<AboutActivity>followStartedActivity(app).get();
        TestSupport.tap(about, "个人信息收集清单");
        UserInfoListActivity list = TestSupport.<UserInfoListActivity>followStartedActivity(app).get();
        // All four item titles must be on screen before any detail page is opened.
        for (String item : new String[]{"头像", "昵称", "位置", "设备信息"}) {
            assertNotNull(item, TestSupport.findText(list.getWindow().getDecorView(), item));
        }

        // The nickname is one item, shown with its value; for the avatar nothing has been
        // collected.
        assertEquals("已收集1条\n用户8002", detailOf(app, list, "昵称"));
        assertEquals("已收集0条", detailOf(app, list, "头像"));
        assertEquals("已收集1条\n已收集硬件型号，操作系统版本，设备配置，AndroidID,IMEI,MAC地址，IDFA，OAID", detailOf(app, list, "设备信息"));
    }

    /**
     * Opens one item's detail page and checks that its title matches the tapped item before
     * returning the detail text, so a wrong page fails here.
     */
    private static String detailOf(Application app, UserInfoListActivity list, String item) throws Exception {
        TestSupport.tap(list, item);
        UserInfoListDesActivity des = TestSupport.<UserInfoListDesActivity>followStartedActivity(app).get();
        assertEquals(item, ((TextView) des.findViewById(R.id.act_user_info_list_des_tv_ttile)).getText().toString());
        return ((TextView) des.findViewById(R.id.act_user_info_list_des_tv_detail)).getText().toString();
    }
}
