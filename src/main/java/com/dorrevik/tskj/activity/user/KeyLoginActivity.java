/*
 * Runs the sign-in screen, which tries one-tap phone-number login first and falls back to the
 * account login screen when that path fails. On start it asks the phone-number auth SDK to check
 * the environment; a passing check configures the auth page and requests a token, which is then
 * exchanged with the server through dokeyPhoneLogin. WeChat login is driven by RxBus events: a key
 * event sends an authorization request, and a later callback event exchanges the returned code
 * with the server. Both server logins end in onLoginSuccess, which caches the user, opens the main
 * tab and closes this screen. When isCanGame holds, a full-screen ad is preloaded at start and
 * shown on back press or on a SHOW_AD_KEY event.
 */
package com.dorrevik.tskj.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.data.entity.TouTiaoInfo;
import com.dorrevik.tskj.keyphone.BaseUIConfig;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.net.req.TouTiaoDataRequest;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Relies on the template base class for mSubscriptions, mContext and the load dialog helpers,
 * which every network and SDK callback below uses; no presenter or view contract is supplied.
 */
public class KeyLoginActivity extends AbsTemplateActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Assigned inside aliYunsdkInit and handed to BaseUIConfig.init, so it must be set before
     * mUIConfig is built.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private BaseUIConfig mUIConfig;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * mCheckListener receives the environment-check result; mTokenResultListener receives the
     * login-token result and is detached again after a token failure.
     */
    private TokenResultListener mCheckListener,mTokenResultListener;
    /**
     * 渠道号
     */
    private String channelNumber = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KeyLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base class supplied a CommonTitleBarHelp; any
        // other helper type is left untouched.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if(null != mCommonTitleBarHelp){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }


    @Override
    public void initData() {
        // The ad is preloaded only under this flag, and loadCSJInteractionAd checks isPreLoad, so
        // no ad is shown when this branch did not run.
        if(MyApplication.getInstance().isCanGame()){
            loadCSJInteractionAdPre();
        }
        // Read once here; wxSignIn refuses to start while it is empty, and both server login
        // requests send it.
        channelNumber = MyApplication.getInstance().getChannelInfo().channel;
        // Must run before the next line, because it creates the mPhoneNumberAuthHelper passed to
        // BaseUIConfig.init. The check result arrives later through mCheckListener, which uses the
        // mUIConfig assigned just below.
        aliYunsdkInit("YOUR_ALIYUN_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(0, this, mPhoneNumberAuthHelper);

        mSubscriptions.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets the three @Subscribe methods receive RxBus events; onDestroy undoes
        // it.
        RxBus.get().register(this);
    }

    /**
     * The code argument is not used; only the message is shown, and the screen stays open so the
     * user can try again.
     */
    private void onLoginFail(String code, String message) {
        hideLoadDialog();
        ToastUtil.show(message);

    }

    private void onLoginSuccess(LoginDataInfo loginDataInfo) {
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);
        // The server's videoRedNumber is stored as the user's checkpoint alongside the full login
        // info.
        UserDataCacheManager.getInstance().setCheckpoint(loginDataInfo.info.videoRedNumber);

        // Device info is uploaded only when all three conditions hold: CalcUtils judges createTime
        // a new registration, the user is not real-name verified, and has no withdrawal. A new
        // user who has already withdrawn is skipped.
        if(CalcUtils.isNewRegister(loginDataInfo.info.createTime) && !loginDataInfo.info.isRealName && !loginDataInfo.info.hasWithdrawal){
            ApiCallBackUtils.uploadUserDeviceInfo(mSubscriptions);
        }
        hideLoadDialog();
        // Opens the main tab at index 0 and finishes this screen, so Back does not return to
        // login.
        MainTabActivity.startAct(mContext,0);
        finish();

    }

    /**
     * Picks one device identifier by API level, asks the monitoring service whether that device is
     * already registered, and reports an activation event if it is not. Every error here is
     * swallowed without feedback.
     */
    private void uploadTouTiaoRegisterData(){

        TelephonyManager phoneMgr = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        String oaid = "";
        boolean canGetIMEI = true;
        // On Android 9 and below the IMEI is used, but only when READ_PHONE_STATE is granted;
        // newer versions use the cached OAID instead.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                canGetIMEI = false;
            }
            if(canGetIMEI){
                try {
                    // A failure here is printed and leaves imei empty, which the empty-check below
                    // then catches.
                    imei = phoneMgr.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            if(!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }
        // With neither identifier available, no request is sent at all.
        if(TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"2")
                .subscribe(new Consumer<TouTiaoInfo>() {
                    @Override
                    public void accept(TouTiaoInfo touTiaoInfo) throws Exception {
                        if(null != touTiaoInfo){
                            // Only an unregistered result triggers the two follow-up calls. They
                            // run independently, and their results and errors are ignored.
                            if (touTiaoInfo.is_register == 0) {
                                TouTiaoDataRequest touTiaoDataRequest = new TouTiaoDataRequest();
                                touTiaoDataRequest.callback = touTiaoInfo.callback_param;
                                touTiaoDataRequest.imei = touTiaoInfo.imei;
                                touTiaoDataRequest.oaid = touTiaoInfo.oaid;
                                touTiaoDataRequest.os = "0";
                                touTiaoDataRequest.event_type = "1";
                                // Conversion time is sent in epoch milliseconds.
                                touTiaoDataRequest.conv_time = System.currentTimeMillis();

                                mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveData(touTiaoDataRequest)
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        }));
                                // Marks the monitoring record, identified by unique_id, with
                                // status 2 after the activation is reported.
                                mSubscriptions.add(ESRetrofitWrapper.getInstance().updateToutiaoMonitoring(touTiaoInfo.unique_id,2)
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        }));

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

    }

    /**
     * 初始化
     */
    public void aliYunsdkInit(String sc) {
        // The dialog shown here is hidden by whichever callback of mCheckListener fires first.
        showLoadDialog();
        mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadDialog();
                try {
                    Log.i("login_tag", "checkEnvAvailable：" + s);
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only this result code moves on to the auth page, with a 5000 ms token
                    // timeout. Any other successful check, or a parse exception, just hides the
                    // dialog and leaves the user on this screen.
                    if ("600024".equals(tokenRet.getCode())) {
                        mUIConfig.configAuthPage();
                        getLoginToken(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                hideLoadDialog();
                Log.e("login_tag", "checkEnvAvailable：" + s);
                // A failed environment check skips one-tap login entirely and goes to the account
                // login screen.
                toAccountLogin();//跳转账号密码登录页面
            }
        };
        //初始化鉴权组件
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener);
        //获取SDK Reporter, 开启日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        // The SDK key must be set before checkEnvAvailable, whose result is delivered to
        // mCheckListener.
        mPhoneNumberAuthHelper.setAuthSDKInfo(sc);
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * Installs the token listener before calling the SDK, so its callbacks reach this listener.
     * timeOut is in milliseconds, and the only caller passes 5000.
     */
    public void getLoginToken(int timeOut) {
        showLoadDialog();
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // This code is only logged. The dialog is still hidden above on every success
                    // callback, including this one.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("login_tag", "唤起授权页成功：" + s);
                    }
                    // For this code the SDK's own loading indicator is closed and the token is
                    // handed to the server login. The auth page stays open until that login
                    // succeeds.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("login_tag", "获取token成功：" + tokenRet.getCode());
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        dokeyPhoneLogin(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e("login_tag", "获取token失败：" + s);

                hideLoadDialog();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code "700000" closes this screen with no fallback; any other parsed code
                    // opens account login. If parsing throws, neither happens.
                    if("700000".equals(tokenRet.getCode())){
                        finish();
                    }else {
                        toAccountLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every failure: it closes the auth page and removes the listener so no
                // further token callbacks arrive.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    /**
     * Sends the SDK token as the request code, together with the channel. On success the auth page
     * is closed before onLoginSuccess runs; on failure it stays open while the error toast shows.
     */
    private void dokeyPhoneLogin(String token) {
        showLoadDialog();
        CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
        commonLoginRequest.code = token;
        commonLoginRequest.channelNumber = channelNumber;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doCommonKeyPhoneLogin(commonLoginRequest)
                .subscribe(new Consumer<LoginDataInfo>() {
            @Override
            public void accept(LoginDataInfo loginDataInfo) throws Exception {
                if(mPhoneNumberAuthHelper!=null)
                {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }

                onLoginSuccess(loginDataInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                    onLoginFail(exception.code, exception.message);
                } else {
                    // Non-API errors use the code "-1", which onLoginFail ignores, and the
                    // throwable's message.
                    onLoginFail("-1", throwable.getMessage());
                }
            }
        }));
    }

    public void toAccountLogin(){
        // Finishing after the start keeps this screen off the back stack.
        AccountLoginActivity.startActivity(mContext,0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Pairs a WeChat request with its response. It is set on WX_CALLBACK_ON_KEY and cleared on
     * WX_CALLBACK, or when no request is sent. Repeated key events are ignored until a response
     * arrives, and responses that arrive with no pending request are dropped.
     */
    private boolean clickOnKey = false;
    /**
     * The event payload is ignored; the pending flag turns repeated key events into no-ops until a
     * response clears it.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK_ON_KEY")
            },
            thread = EventThread.MAIN_THREAD)
    public void onWxCallBackOnKey(String entity) {
        if(clickOnKey)return;
        clickOnKey = true;
        signIn();
    }

    /**
     * Checks run in order (WeChat installed, then channel present). Each early exit resets
     * clickOnKey so that the next key event can try again.
     */
    private void wxSignIn(){
        //判断用户是否已安装微信客户端
        if(!MyApplication.getInstance().getWXApi().isWXAppInstalled()){
            ToastUtil.showMidleToast("请安装微信后重试！");
            clickOnKey = false;
            return;
        }

        if(TextUtils.isEmpty(channelNumber)){
            ToastUtil.showMidleToast("初始化失败，请退出重试");
            clickOnKey = false;
            return;
        }
        showLoadDialog();

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // When the request cannot be sent, the flag and dialog are reset at once. Otherwise both
        // stay set until onWxCallBack handles the response.
        if(!MyApplication.getInstance().getWXApi().sendReq(req)){
            clickOnKey = false;
            hideLoadDialog();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_key_login;
    }

    private void signIn(){
        wxSignIn();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Clears the pending flag before handling, so each request is answered once. A null response
     * only clears the flag.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK")
            },
            thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp resp) {
        if(!clickOnKey)return;
        clickOnKey = false;
        if(null != resp){
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    // On ERR_OK the response is cast to SendAuth.Resp. Its code is exchanged at
                    // the server, together with channelNumber and the fixed appName "pedometer".
                    String code = ((SendAuth.Resp) resp).code;
                    CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
                    commonLoginRequest.code = code;
                    commonLoginRequest.channelNumber = channelNumber;
                    commonLoginRequest.appName = "pedometer";
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doAppCommonLogin(commonLoginRequest)
                            .subscribe(new Consumer<LoginDataInfo>() {
                                @Override
                                public void accept(LoginDataInfo loginDataInfo) throws Exception {
                                    onLoginSuccess(loginDataInfo);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                                        onLoginFail(exception.code, exception.message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                    break;
                // Error codes other than cancel and deny only hide the dialog, without a message.
                default:
                    hideLoadDialog();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then the ad is shown if it was preloaded, and finish
        // closes the screen.
        super.onBackPressed();
        if(MyApplication.getInstance().isCanGame()){
            loadCSJInteractionAd();
        }
        finish();
    }

    /**
     * Created only when initData ran under isCanGame; otherwise it stays null and
     * loadCSJInteractionAd does nothing.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Set true once the ad loads and never reset in this class, so both back press and SHOW_AD_KEY
     * can show the same loaded ad.
     */
    private boolean isPreLoad = false;
    /**
     * Builds the manager with a load listener, whose only effect is to set isPreLoad, and empty
     * interaction callbacks. It then loads the ad for the INSERT scene's code id from
     * AdStrategyManager.
     */
    private void loadCSJInteractionAdPre(){
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity)mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                isPreLoad =  true;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        mAdInterstitialFullManager.laodAdWithCallback(AdStrategyManager.getCodeId(this,AdStrategyManager.AdScene.INSERT));
    }

    private void loadCSJInteractionAd(){
        // Both checks are needed: the manager exists only under isCanGame, and an ad that has not
        // loaded must not be shown.
        if(isPreLoad && null != mAdInterstitialFullManager){
            mAdInterstitialFullManager.showAd();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("SHOW_AD_KEY")
            },
            thread = EventThread.MAIN_THREAD)
    public void onShowAd(String s) {
        if(MyApplication.getInstance().isCanGame()){
            loadCSJInteractionAd();
        }
    }
}
