/*
 * Runs the app's encrypted request layer against an in-process StandInServer and checks what
 * reaches an RxJava subscriber. setUp starts a fresh server and points the tskj.api.host system
 * property at it. It also empties the aes key, the temp aes key and the login state, which are
 * kept by singletons that outlive a test. Signed requests only work after useInit has stored
 * init's aesKey and clock offset. Every request is collected by await, which subscribes and runs
 * the main looper until the stream ends or fails; Outcome.single then requires exactly one item
 * and no error.
 */
package com.dorrevik.tskj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.resp.EncryptionBaseResponse;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.standin.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's encrypted requests against the stand-in server: the envelope (AES payload, RSA-encrypted
 * key, signature), the signed request with the aesKey from init, and what EncryptionObservableTransformer
 * makes of each kind of answer.
 */
@RunWith(RobolectricTestRunner.class)
public class EnpcryptionRetrofitWrapperTest {

    /**
     * Every login uses this phone; the server's state keeps the last SMS code sent to each phone,
     * which the tests read back instead of a real SMS.
     */
    private static final String PHONE = "13800138000";

    /**
     * A new server per test, so SMS codes and tokens never carry over between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The address is read back through baseUrl after start, so the wrapper and rawInit both
        // reach whatever port this server runs on.
        server = StandInServer.start(0);
        System.setProperty("tskj.api.host", server.baseUrl());
        // Without these resets, missingAesKeyFailsSilently would find a key left by an earlier
        // test, and the token tests would start already logged in.
        MyApplication.getInstance().setAeskey("");
        UserDataCacheManager.getInstance().setTempAesKey("");
        UserDataCacheManager.getInstance().logoutAndClearUserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tskj.api.host");
    }

    /** init hands out the aesKey the signed requests need; an SMS login then reads the user's info. */
    @Test
    public void initThenUserInfoAfterPhoneLogin() throws Exception {
        InitResp init = await(EnpcryptionRetrofitWrapper.getInstance().init()).single();
        assertNotNull(init.aesKey);
        assertEquals("cpc", init.channelInfo.channel);
        // Must precede getLoginPhoneCode and the other signed requests, or they fail with
        // SilentException as in missingAesKeyFailsSilently.
        useInit(init);

        LoginDataInfo login = phoneLogin(PHONE);
        assertNotNull(login.token);
        // Saving the login makes getUserInfoN send this token; the response must then belong to
        // the same userid and carry the phone used to sign in.
        UserDataCacheManager.getInstance().saveLoginInfo(login);

        UserInfoResp info = await(EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(new IdiomRequest())).single();
        assertEquals(login.info.userid, info.info.userid);
        assertEquals(PHONE, info.info.bindingPhone);
    }

    /** A code the server refuses (wrong SMS code) reaches the subscriber as APIException with its message. */
    @Test
    public void refusedRequestFailsWithApiException() throws Exception {
        useInit(await(EnpcryptionRetrofitWrapper.getInstance().init()).single());
        await(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(PHONE)).single();
        // Chooses a code guaranteed to differ from the one the server sent: "111111" if the real
        // code is "000000", otherwise "000000".
        String wrong = server.state().lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";

        Outcome<LoginDataInfo> outcome = await(EnpcryptionRetrofitWrapper.getInstance().doCommonPhoneLogin(loginRequest(PHONE, wrong)));

        assertTrue(outcome.error instanceof ESRetrofitUtil.APIException);
        // Both the code "1" and the message come from the server's refusal, carried unchanged into
        // APIException.
        assertEquals("1", ((ESRetrofitUtil.APIException) outcome.error).code);
        assertEquals("验证码错误", outcome.error.getMessage());
    }

    /** Without the aesKey from init the request is not sent: the subscriber gets SilentException. */
    @Test
    public void missingAesKeyFailsSilently() throws Exception {
        // No useInit here, so the aes key is still the empty one set in setUp.
        Outcome<Object> outcome = await(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(PHONE));

        assertTrue(outcome.error instanceof SilentException);
        // No SMS code is recorded, which shows the request never reached the server.
        assertNull(server.state().lastSmsCode(PHONE));
    }

    /** An answer whose signature does not belong to its aesKey completes without emitting. */
    @Test
    public void answerWithForeignSignatureCompletesEmpty() throws Exception {
        EncryptionBaseResponse<InitResp> first = rawInit();
        EncryptionBaseResponse<InitResp> second = rawInit();
        // Each init answers with its own aesKey and signature, so copying the second signature
        // onto the first envelope pairs a valid signature with the wrong key.
        first.data.sign = second.data.sign;

        // The transformer is applied to a ready envelope with Observable.just, so only its
        // signature check is exercised and no network call is made.
        Outcome<InitResp> outcome = await(Observable.just(first).compose(new EncryptionObservableTransformer<>(InitResp.class, null)));

        assertNull(outcome.error);
        assertTrue(outcome.completed);
        assertTrue(outcome.items.isEmpty());
    }

    /** A token the server no longer accepts (the account signed in again) logs out and opens the login screen. */
    @Test
    public void replacedTokenLogsOutAndOpensLogin() throws Exception {
        useInit(await(EnpcryptionRetrofitWrapper.getInstance().init()).single());
        LoginDataInfo first = phoneLogin(PHONE);
        UserDataCacheManager.getInstance().saveLoginInfo(first);
        // After the one-key login the token saved above is stale on the server.
        reLoginElsewhere(first);

        Outcome<UserInfoResp> outcome = await(EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(new IdiomRequest()));

        // The replaced token yields neither an error nor an item; the only visible effects are the
        // logout and the started LoginActivity.
        assertNull(outcome.error);
        assertTrue(outcome.items.isEmpty());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dorrevik.tskj.activity.user.LoginActivity", next.getComponent().getClassName());
    }

    // ---------------- helpers ----------------

    private static void useInit(InitResp init) {
        MyApplication.getInstance().setAeskey(init.aesKey);
        // Stores local seconds minus the server's timestamp; for example, a local clock at 1000
        // and a server timestamp of 990 give a diff of 10.
        MyApplication.getInstance().setDiffTime(System.currentTimeMillis() / 1000 - init.timestamp);
    }

    private LoginDataInfo phoneLogin(String phone) throws Exception {
        // Asking for a code first makes the server record one for this phone, which is then read
        // back and sent as the login code.
        await(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(phone)).single();
        String code = server.state().lastSmsCode(phone);
        return await(EnpcryptionRetrofitWrapper.getInstance().doCommonPhoneLogin(loginRequest(phone, code))).single();
    }

    /** The same account signs in with the one-key login on another device, which gives it a new token. */
    private void reLoginElsewhere(LoginDataInfo login) throws Exception {
        CommonLoginRequest request = new CommonLoginRequest();
        // NO_WRAP keeps the Base64 text on one line, so the code field is exactly "sim:" followed
        // by the encoded bound phone.
        request.code = "sim:" + android.util.Base64.encodeToString(login.info.bindingPhone.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        request.channelNumber = "cpc";
        LoginDataInfo again = await(EnpcryptionRetrofitWrapper.getInstance().doCommonKeyPhoneLogin(request)).single();
        // The same userid proves the second login hit the same account rather than creating a new
        // one.
        assertEquals(login.info.userid, again.info.userid);
    }

    private static CommonLoginRequest loginRequest(String phone, String code) {
        CommonLoginRequest request = new CommonLoginRequest();
        request.phone = phone;
        request.code = code;
        request.channelNumber = "cpc";
        return request;
    }

    /** The init envelope as the server sends it, read the way Retrofit's Gson converter reads it. */
    private EncryptionBaseResponse<InitResp> rawInit() throws Exception {
        // Built with a plain OkHttpClient so the envelope arrives untouched by the wrapper and its
        // transformer.
        Request request = new Request.Builder()
                .url(server.baseUrl() + "encrypt/configure/init")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("empty", "").build())
                .build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The anonymous TypeToken keeps the generic argument, so Gson parses data as InitResp
            // rather than a map.
            return new Gson().fromJson(response.body().string(), new TypeToken<EncryptionBaseResponse<InitResp>>() {
            }.getType());
        }
    }

    private static final class Outcome<T> {
        final List<T> items = new ArrayList<>();
        /**
         * Written from the subscriber's callbacks and read on the test thread.
         */
        volatile Throwable error;
        volatile boolean completed;

        T single() {
            if (error != null) {
                throw new AssertionError("request failed", error);
            }
            // Zero items or more than one item fail here, even without an error.
            assertEquals(1, items.size());
            return items.get(0);
        }
    }

    /** Subscribes and runs the main looper (where the transformers deliver) until the stream ends. */
    private static <T> Outcome<T> await(Observable<T> observable) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // An error and a completion each set done, so the loop below ends on either way a stream
        // can finish.
        observable.subscribe(outcome.items::add, e -> {
            error.set(e);
            done.set(true);
        }, () -> {
            outcome.completed = true;
            done.set(true);
        });
        // The transformers deliver on the main looper, which does not run by itself under
        // Robolectric; this loop keeps running it until done, within the 10_000 limit.
        TestSupport.idleMainUntil(done::get, 10_000);
        // If the limit passes before the stream ends, error stays null and completed stays false,
        // so the caller's assertions report the hang.
        outcome.error = error.get();
        return outcome;
    }
}
