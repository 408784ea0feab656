/*
 * One Robolectric scenario signs a user in on a fresh StandInServer, launches the app through a
 * TaskStack and walks the Mine tab and its settings screen. It checks the profile loaded from the
 * server. It then checks a nickname change that must reach both the screen and the server's user
 * record. Finally it checks a logout that lands on a guest main screen. Each test gets its own
 * server, started in setUp and stopped in tearDown after the task's screens are closed.
 */
package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TaskStack;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.user.UserSetActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of a signed-in user: the profile from user/info, then settings: a new nickname, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * This is the upper bound for every wait on a screen or a polled condition, so the test fails
     * rather than hangs if nothing answers.
     */
    private static final long WAIT_MS = 20_000;

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private TaskStack task;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        task = new TaskStack(app);
    }

    @After
    public void tearDown() {
        task.closeAll();
        TestSupport.stopServer(server);
    }

    @Test
    public void profileThenNewNicknameThenLogout() throws Exception {
        // The user is signed in before launch, so the app starts already logged in. The userid the
        // server assigned is used to build the expected ID line.
        LoginDataInfo login = TestSupport.loggedInBefore(server, "13800138000");
        String userid = login.info.userid;
        task.launch();
        Activity main = task.await(MainTabActivity.class, WAIT_MS);
        TestSupport.tap(main, "我的");
        TextView name = main.findViewById(R.id.frag_mine_tv_name);
        TextView id = main.findViewById(R.id.frag_mine_tv_userid);
        // The ID line has a full-width colon and two spaces before the city. Waiting for the whole
        // line means the profile has arrived before the name is checked.
        TestSupport.idleMainUntil(() -> id.getText().toString().equals("ID：" + userid + "  深圳市"), WAIT_MS);
        assertEquals("用户8000", name.getText().toString());

        TestSupport.tap(main, "设置");
        UserSetActivity settings = task.await(UserSetActivity.class, WAIT_MS);
        TextView nickname = settings.findViewById(R.id.act_user_set_tv_nickname);
        assertEquals("用户8000", nickname.getText().toString());
        TestSupport.tap(settings, "昵称");
        ((EditText) settings.findViewById(R.id.layout_nickname_dialog_et_nickName)).setText("快走达人");
        // The dialog's field was filled just above, so confirming sends that text as the new
        // nickname.
        TestSupport.tap(settings, "确定");
        // The toast signals that the change was acknowledged; only after it are the label and the
        // server's record compared.
        TestSupport.idleMainUntil(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()), WAIT_MS);
        assertEquals("快走达人", nickname.getText().toString());
        assertEquals("快走达人", server.state().user(userid).nickname);

        TestSupport.tap(settings, "退出登录");
        // The first tap opens the logout confirmation and the second confirms it.
        TestSupport.tap(settings, "退出");
        // After logout a MainTabActivity is shown again, and this waits for that guest screen.
        Activity guestMain = task.await(MainTabActivity.class, WAIT_MS);
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        TestSupport.tap(guestMain, "我的");
        // Signed out, the line holds only the city and no ID.
        TestSupport.idleMainUntil(() -> "深圳市".equals(((TextView) guestMain.findViewById(R.id.frag_mine_tv_userid)).getText().toString()), WAIT_MS);
        assertEquals("点击登录", ((TextView) guestMain.findViewById(R.id.frag_mine_tv_name)).getText().toString());
    }
}
