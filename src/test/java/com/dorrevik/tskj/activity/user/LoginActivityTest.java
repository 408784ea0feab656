/*
 * Drives each login path end to end through real activities under Robolectric. A TaskStack records
 * every activity the app starts, the tests tap visible text through TestSupport, and they wait on
 * the main looper for the next screen. Each test gets a fresh server and a fresh TaskStack. The
 * server's state supplies what the app would get from outside, such as a WeChat authorization code
 * or the last SMS code sent, and it is read back later to check the Mine tab. Every successful
 * path ends the same way: the login page finishes, UserDataCacheManager reports a login, and
 * walkTabThenMineShowsTheUser checks the main screen.
 */
package com.dorrevik.tskj.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TaskStack;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.standin.StandInServer;
import com.dorrevik.tskj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The three ways in, each from the Mine tab of a freshly started app: WeChat (its answer handed to the WeChat entry
 * page as WeChat sends it), the one-key login with the SIM's number, and phone number + SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Upper bound, in milliseconds, passed to every await and idle wait in this class.
     */
    private static final long WAIT_MS = 20_000;
    /**
     * One number serves as the SIM's line number, the number typed for SMS login, and the
     * bindingPhone that every phone login must end with.
     */
    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both are recreated for every test in setUp, so no test sees another test's activities or
     * server state.
     */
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
        // Closing the activities first leaves no screen from this test open when the server stops.
        task.closeAll();
        TestSupport.stopServer(server);
    }

    /**
     * The agreement first, then WeChat's answer to the app's request: only the answer carrying the request's state
     * logs in; the Mine tab then shows the WeChat account.
     */
    @Test
    public void weChatLogin() throws Exception {
        // WeChat must be on the device before the tap; the one-key page test shows that without it
        // the app starts nothing.
        installWeChat();
        LoginActivity login = openLogin();

        // The first tap, with the agreement box unticked, only brings up the agreement prompt.
        TestSupport.tap(login, "微信一键登录");
        assertNull("nothing goes to WeChat before the agreement", task.nextStarted());
        TestSupport.tap(login, "同意并继续");
        // Agreeing also ticks the page's box, and then sends the waiting WeChat request without a
        // second tap.
        assertTrue(((CheckBox) login.findViewById(R.id.act_login_cb_agree)).isChecked());
        // The intent's extras are the ones the SDK wrote for the SendAuth request; its state extra
        // is read again below to answer that request.
        Intent toWeChat = task.nextStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A code the server will accept for this openid, so the only thing wrong with the first
        // answer is its state.
        resp.code = server.state().wechatAuthorize("wx-openid-1");
        resp.state = "not-the-request's";
        // Built the way WeChat would start the entry page: the intent from fromWeChat carries the
        // response and the checksum.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        // A rejected answer gives nothing to await, so the looper is idled for a full second of
        // wall-clock time. That gives any wrongly started screen or login time to show up.
        long settled = System.currentTimeMillis() + 1000;
        TestSupport.idleMainUntil(() -> System.currentTimeMillis() > settled, WAIT_MS);
        assertNull(task.nextStarted());
        assertFalse(UserDataCacheManager.getInstance().isLogin());

        // The same code, now paired with the state the app put into its request.
        resp.state = toWeChat.getStringExtra("_wxapi_sendauth_req_state");
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        // The main screen opening is the sign of success, and the login page must finish along
        // with it.
        Activity main = task.await(MainTabActivity.class, WAIT_MS);
        assertTrue(login.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        walkTabThenMineShowsTheUser(main);
    }

    /** "Other ways" on a phone whose SIM gives its number: the carrier's page, its agreement box, then one tap. */
    @Test
    public void oneKeyLoginWithTheSimNumber() throws Exception {
        // The SIM reports PHONE, so the carrier's page offers that number.
        Activity authPage = openOneKeyAuthPage();
        TestSupport.tap(authPage, "本机号码一键登录");
        // Tapping before the carrier page's agreement box is ticked only brings up this toast.
        assertEquals("请阅读并同意隐私协议", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(authPage, "同意《用户协议》《隐私政策》");
        TestSupport.tap(authPage, "本机号码一键登录");

        Activity main = task.await(MainTabActivity.class, WAIT_MS);
        assertTrue(authPage.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        // The account is bound to the SIM's number; nothing was typed.
        assertEquals(PHONE, UserDataCacheManager.getInstance().getUserInfo().bindingPhone);
        walkTabThenMineShowsTheUser(main);
    }

    /**
     * Without a usable SIM the one-key login hands over to the phone number page: a malformed number is refused
     * there, a sent code starts the 60 s countdown, a wrong code gets the server's answer, the right one logs in.
     */
    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        LoginActivity login = openLogin();
        TestSupport.tap(login, "其他方式登录");
        // KeyLoginActivity comes first. With no SIM number prepared in this test, it hands on to
        // AccountLoginActivity without a tap.
        task.await(KeyLoginActivity.class, WAIT_MS);
        AccountLoginActivity account = task.await(AccountLoginActivity.class, WAIT_MS);
        EditText phone = account.findViewById(R.id.activity_account_login_phone_et_phone);
        EditText code = account.findViewById(R.id.activity_account_login_phone_et_code);
        TextView getCode = account.findViewById(R.id.activity_account_login_phone_tv_getCode);

        // Ten digits, one short of PHONE. It is refused with a toast, and the button stays enabled
        // because no countdown starts.
        phone.setText("1380013800");
        TestSupport.tap(account, "获取验证码");
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        phone.setText(PHONE);
        TestSupport.tap(account, "获取验证码");
        // The success toast is awaited rather than asserted at once, since it follows the server's
        // answer.
        TestSupport.idleMainUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), WAIT_MS);
        // The code the server sent to PHONE, read from its state where a user would read the SMS.
        String sms = server.state().lastSmsCode(PHONE);
        assertNotNull(sms);
        assertFalse(getCode.isEnabled());
        // During the countdown the button shows the seconds left, ending in "s".
        assertTrue(getCode.getText().toString().endsWith("s"));
        // Sixty seconds of main-looper time run the countdown out, and the button returns to its
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // Any code but the one sent: if the server happened to send 000000, then 111111 is used
        // instead.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        TestSupport.tap(account, "登录");
        // The first login attempt asks for the agreement; the second attempt below needs no such
        // tap.
        TestSupport.tap(account, "同意并继续");
        TestSupport.idleMainUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT_MS);
        // A wrong code leaves the user logged out.
        assertFalse(UserDataCacheManager.getInstance().isLogin());

        code.setText(sms);
        TestSupport.tap(account, "登录");
        Activity main = task.await(MainTabActivity.class, WAIT_MS);
        assertTrue(account.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        assertEquals(PHONE, UserDataCacheManager.getInstance().getUserInfo().bindingPhone);
        walkTabThenMineShowsTheUser(main);
    }

    /** The phone-number page's legal links: each title opens its own document. */
    @Test
    public void accountLoginLegalLinksOpenTheirDocuments() throws Exception {
        LoginActivity login = openLogin();
        TestSupport.tap(login, "其他方式登录");
        task.await(KeyLoginActivity.class, WAIT_MS);
        AccountLoginActivity account = task.await(AccountLoginActivity.class, WAIT_MS);

        // Each link starts one activity whose intent carries the document's title and URL; only
        // the URL's ending is checked.
        TestSupport.tap(account, "《用户协议》");
        Intent agreement = task.nextStarted();
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("/jibuqi_userAgreement.html"));
        TestSupport.tap(account, "《隐私政策》");
        Intent privacy = task.nextStarted();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("/jibuqi_privacy.html"));
    }

    /** WeChat login on the one-key page without WeChat: the toast; once WeChat is installed the next tap reaches it. */
    @Test
    public void oneKeyPageWeChatLoginAfterInstallingWeChat() throws Exception {
        Activity authPage = openOneKeyAuthPage();
        // The agreement is ticked first, so the toast below can only be about WeChat.
        TestSupport.tap(authPage, "同意《用户协议》《隐私政策》");

        TestSupport.tap(authPage, "微信登录");
        assertEquals("请安装微信后重试！", ShadowToast.getTextOfLatestToast());
        // Without WeChat the tap starts no intent at all.
        assertNull(task.nextStarted());

        installWeChat();
        // The same page is tapped again without reopening it, so the check for WeChat happens on
        // each tap.
        TestSupport.tap(authPage, "微信登录");
        Intent toWeChat = task.nextStarted();
        assertNotNull("the second tap reaches WeChat", toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    }

    /** A phone whose SIM gives its number: "other ways" from the login screen opens the carrier's one-key page. */
    private Activity openOneKeyAuthPage() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM that is ready, reports PHONE as its number, and may be read through the
        // READ_PHONE_STATE grant.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number(PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin();
        TestSupport.tap(login, "其他方式登录");
        task.await(KeyLoginActivity.class, WAIT_MS);
        // The carrier's page from the gatewayauth SDK opens after KeyLoginActivity.
        return task.await(LoginAuthActivity.class, WAIT_MS);
    }

    /** A saved login whose account the server no longer has (404): the app drops it and opens the login screen. */
    @Test
    public void staleTokenOpensLogin() throws Exception {
        // Stores a login for PHONE, then removes that user on the server, so the saved login names
        // an account the server no longer has.
        LoginDataInfo earlier = TestSupport.loggedInBefore(server, PHONE);
        server.state().removeUser(earlier.info.userid);

        task.launch();
        // The main screen opens first, and the login screen follows without any tap.
        task.await(MainTabActivity.class, WAIT_MS);
        task.await(LoginActivity.class, WAIT_MS);
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // Both the login flag and the token are cleared.
        assertNull(UserDataCacheManager.getInstance().getToken());
    }

    /** The running main screen shows the Walk tab the login names; the Mine tab, opened next, shows the user. */
    private void walkTabThenMineShowsTheUser(Activity main) throws Exception {
        // Page 0 of the main pager is where every login lands.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        TestSupport.tap(main, "我的");
        String userid = UserDataCacheManager.getInstance().getUserInfo().userid;
        // The expected nickname comes from the server's record of whichever user the cache now
        // holds, so this check works for any login path.
        String nickname = server.state().user(userid).nickname;
        TextView name = main.findViewById(R.id.frag_mine_tv_name);
        TextView id = main.findViewById(R.id.frag_mine_tv_userid);
        // The Mine tab fills its name and ID after the app opens, so both are awaited; the ID text
        // starts with "ID：" followed by the userid.
        TestSupport.idleMainUntil(() -> nickname.equals(name.getText().toString())
                && id.getText().toString().startsWith("ID：" + userid), WAIT_MS);
    }

    // ---------------- the user's way there and the device ----------------

    /** The app started by a returning user; Mine tab, then the name a guest sees. */
    private LoginActivity openLogin() throws Exception {
        // Launch the app; then the Mine tab and the guest's 点击登录 entry lead to the login page.
        task.launch();
        Activity main = task.await(MainTabActivity.class, WAIT_MS);
        TestSupport.tap(main, "我的");
        TestSupport.tap(main, "点击登录");
        return task.await(LoginActivity.class, WAIT_MS);
    }

    /** WeChat on the device: its package with WeChat's signing certificate, which the SDK compares with its own copy. */
    private void installWeChat() throws Exception {
        // The SDK compares the installed package's signature with a private constant of
        // WXApiImplComm. Reading that constant by reflection lets the installed package pass that
        // comparison.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        // The package goes into Robolectric's package manager, which is where the SDK looks to see
        // whether WeChat is installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The intent WeChat sends the app's entry page with its answer (the extras and checksum WeChat sets). */
    private Intent fromWeChat(BaseResp resp) throws Exception {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields, including errCode, code and state, into the
        // extras that WXEntryActivity reads.
        resp.toBundle(extras);
        // The SDK's checksum method, looked up by reflection from its class and method name.
        Method checksum = Class.forName("com.tencent.mm.opensdk.channel.a.a").getMethod("a", String.class, int.class, String.class);
        Intent intent = new Intent(app, WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // invoke's first null is the receiver of a static method; the method's own String argument
        // is also null, and the other two arguments match the extras above.
        intent.putExtra("_mmessage_checksum", (byte[]) checksum.invoke(null, null, Build.SDK_INT, "com.tencent.mm"));
        return intent;
    }
}
