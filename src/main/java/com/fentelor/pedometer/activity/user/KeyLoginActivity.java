/*
 * Signs the user in by one-tap phone-number authentication, falling back to AccountLoginActivity,
 * or by WeChat authorization triggered through RxBus events, and opens MainTabActivity on success.
 * initData resolves the channel number, from the cached ChannelInfo or by a request, then starts
 * the auth SDK; its environment check opens the auth page, and the token it returns goes to the
 * server through dokeyPhoneLogin. The WeChat path runs from the WX_CALLBACK_ON_KEY event through
 * wxSignIn to the WX_CALLBACK event, with clickOnKey guarding against overlapping requests. Both
 * paths send channelNumber with the login request and end in onLoginSuccess. When MyApplication
 * allows it, a full-screen interstitial ad is preloaded and later shown on back press or on a
 * SHOW_AD_KEY event.
 */
package com.fentelor.pedometer.activity.user;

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

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.MainTabActivity;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.ChannelInfo;
import com.fentelor.pedometer.data.entity.LoginDataInfo;
import com.fentelor.pedometer.data.entity.TouTiaoInfo;
import com.fentelor.pedometer.keyphone.BaseUIConfig;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.ESRetrofitWrapper;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.CommonLoginRequest;
import com.fentelor.pedometer.net.req.TouTiaoDataRequest;
import com.fentelor.pedometer.utils.AdCommonBizUtils;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.utils.OaidHelper;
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
 * The activity is the OaidHelper.AppIdsUpdater, so device ids requested in initData come back
 * through onIdsValid.
 */
public class KeyLoginActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {

    private CommonTitleBarHelp mCommonTitleBarHelp;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Starts empty and is filled from ChannelInfo, either at once in initData or when the channel
     * request succeeds; wxSignIn refuses to start while it is still empty.
     */
    private String channelNumber = "";
    /**
     * True while a WeChat auth request is pending. It is set in onWxCallBackOnKey and cleared in
     * onWxCallBack, or in wxSignIn when it returns early or sendReq fails. While it is set, later
     * WX_CALLBACK_ON_KEY events are ignored until a WX_CALLBACK arrives.
     */
    private boolean clickOnKey = false;
    /**
     * Created in aliYunsdkInit and shared by the environment check, the auth page and
     * dokeyPhoneLogin, which quits the page after a successful server login.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * mCheckListener handles the environment check result and mTokenResultListener handles the
     * auth page result; getLoginToken installs the second one as the auth listener.
     */
    private TokenResultListener mTokenResultListener, mCheckListener;
    private BaseUIConfig mUIConfig;

    private AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Set only when the preloaded full-screen ad reports it has loaded; loadCSJInteractionAd uses
     * it to choose between the preloaded ad and a synchronous request.
     */
    private boolean isPreLoad = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KeyLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // The base activity's title bar helper is used only when it is a CommonTitleBarHelp;
        // otherwise the title bar is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * No presenter or MVP view is used; all login work runs in this activity.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_key_login;
    }

    @Override
    public void initData() {
        // The OAID is fetched only when none is cached; the result arrives later through
        // onIdsValid.
        if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
            OaidHelper oaidHelper = new OaidHelper(this);
            oaidHelper.getDeviceIds(this);
        }
        // Ad preloading and the two upload calls run only when MyApplication reports isCanGame.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAdPre();
            AdCommonBizUtils.uploadiaoMiXingWei(mSubscriptions);
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
        }
        // The channel is fetched only if no ChannelInfo is cached or its channel is empty; on
        // success both the application cache and channelNumber are filled.
        if (MyApplication.getInstance().getChannelInfo() == null || TextUtils.isEmpty(MyApplication.getInstance().getChannelInfo().channel)) {
            showLoadDialog();
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .getChannelNumber()
                    .subscribe(
                            new Consumer<ChannelInfo>() {
                                @Override
                                public void accept(ChannelInfo mChannelInfo) throws Exception {
                                    MyApplication.getInstance().setChannelInfo(mChannelInfo);
                                    channelNumber = mChannelInfo.channel;
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            }
                    ));
        } else {
            channelNumber = MyApplication.getInstance().getChannelInfo().channel;
        }
        // aliYunsdkInit must run before the next line, because it creates mPhoneNumberAuthHelper,
        // which BaseUIConfig.init receives.
        aliYunsdkInit("YOUR_AUTH_SDK_INFO");

        // mCheckListener calls mUIConfig.configAuthPage, so this must be assigned before the
        // environment check result is handled.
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
        // Registers this activity for the RxBus WX_CALLBACK_ON_KEY, WX_CALLBACK and SHOW_AD_KEY
        // subscriptions; onDestroy unregisters it.
        RxBus.get().register(this);
    }

    /**
     * Hides the loading dialog and shows the server or exception message; the code argument is not
     * used here.
     */
    private void onLoginFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.show(msg);

    }

    /**
     * Caches the login info and the video checkpoint before opening the main tab, so the next
     * screen can read them.
     */
    private void onLoginSuccess(LoginDataInfo loginDataInfo) {
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);
        UserDataCacheManager.getInstance().setCheckpoint(loginDataInfo.info.videoRedNumber);
        // A user counts as just registered only when CalcUtils judges createTime recent and the
        // account has neither real-name status nor a withdrawal; only then are registration and
        // device info uploaded.
        boolean isNewUser = CalcUtils.isNewRegister(loginDataInfo.info.createTime);
        if (isNewUser && !loginDataInfo.info.isRealName && !loginDataInfo.info.hasWithdrawal) {
            //用户刚刚注册
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
            ApiCallBackUtils.uploadUserDeviceInfo(mSubscriptions);
        }
        hideLoadDialog();
        // Opens the main tab at index 0 and finishes, so back does not return to the login screen.
        MainTabActivity.startAct(mContext, 0);
        finish();
    }

    private void uploadTouTiaoRegisterData() {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        String oaid = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(
                    MyApplication.getInstance().getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else {
                try {
                    imei = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }
        if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(oaid)) {
            String finalOaid = oaid;
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .getToutiaoMonitoring(imei, finalOaid, "2")
                    .subscribe(new Consumer<TouTiaoInfo>() {
                        @Override
                        public void accept(TouTiaoInfo touTiaoInfo) throws Exception {
                            if (null != touTiaoInfo && touTiaoInfo.is_register == 0) {
                                TouTiaoDataRequest touTiaoDataRequest = new TouTiaoDataRequest();
                                touTiaoDataRequest.callback = touTiaoInfo.callback_param;
                                touTiaoDataRequest.imei = touTiaoInfo.imei;
                                touTiaoDataRequest.oaid = touTiaoInfo.oaid;
                                touTiaoDataRequest.os = "0";
                                touTiaoDataRequest.event_type = "1";
                                touTiaoDataRequest.conv_time = System.currentTimeMillis();
                                mSubscriptions.add(ESRetrofitWrapper.getInstance()
                                        .uploadTouTiaoActiveData(touTiaoDataRequest)
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                            }
                                        }));
                                mSubscriptions.add(ESRetrofitWrapper.getInstance()
                                        .updateToutiaoMonitoring(touTiaoInfo.unique_id, 2)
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
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }


    /**
     * 初始化阿里云一键登录
     */
    public void aliYunsdkInit(String sdkInfo) {
        // The dialog stays up until mCheckListener reports a result, and both of its callbacks
        // hide it.
        showLoadDialog();
        mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadDialog();
                try {
                    Log.i("login_tag", "checkEnvAvailable：" + s);
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only this result code configures the auth page and requests a token with a
                    // 5000 ms timeout; any other success code only hides the dialog.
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
                // If the environment check fails, this screen is replaced by account login.
                toAccountLogin();
            }
        };
        //创建token实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener);
        //日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //输入info信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(sdkInfo);
        //检查当前网络环境是否支持号码认证
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

    }

    /**
     * 拉起授权页。
     *
     * @param timeOut 超时时间，单位是毫秒。
     */
    public void getLoginToken(int timeOut) {
        showLoadDialog();
        // A new listener is built on each call and installed before the auth page is launched, so
        // results from this launch reach it.
        mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String response) {
                hideLoadDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(response);
                    // This code is only logged; the token is used only when the response carries
                    // the code checked next.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("login_tag", "唤起授权页成功：" + response);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("login_tag", "获取token成功");
                        // Hides the SDK's own loading view before the server login shows this
                        // activity's dialog.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        dokeyPhoneLogin(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String response) {
                Log.e("login_tag", "获取token失败：" + response);
                hideLoadDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(response);
                    // For the one code tested here this activity just finishes; for any other
                    // failure code it switches to account login. If parsing throws, neither
                    // happens.
                    if (!"700000".equals(tokenRet.getCode())) {
                        toAccountLogin();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whatever the result, the auth page is closed and the listener cleared, so this
                // listener gets no further callbacks.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        //设置授权结果回调
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        //启动授权页
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }


    /**
     * 一键登录
     *
     * @param token
     */
    private void dokeyPhoneLogin(String token) {
        showLoadDialog();
        CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
        // The SDK token is sent as the login code together with channelNumber, which may still be
        // empty if the channel request has not completed.
        commonLoginRequest.code = token;
        commonLoginRequest.channelNumber = channelNumber;
        mSubscriptions.add(EnpcryptionRetrofitWrapper
                .getInstance()
                .doCommonKeyPhoneLogin(commonLoginRequest)
                .subscribe(new Consumer<LoginDataInfo>() {
                    @Override
                    public void accept(LoginDataInfo loginDataInfo) throws Exception {
                        if (mPhoneNumberAuthHelper != null) {
                            // The auth page is closed only after the server accepts the token, so
                            // it stays open while the request runs.
                            mPhoneNumberAuthHelper.quitLoginPage();
                        }
                        onLoginSuccess(loginDataInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // APIException carries the server's code and message; any other error is
                        // reported as "-1" with the throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                            onLoginFail(apiException.code, apiException.message);
                        } else {
                            onLoginFail("-1", throwable.getMessage());
                        }
                    }
                }));
    }


    /**
     * 转移至账号登录界面
     */
    public void toAccountLogin() {
        // Opens account login with argument 0 and finishes this activity, so back does not return
        // here.
        AccountLoginActivity.startActivity(mContext, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops RxBus from delivering WeChat or ad events to
        // the destroyed activity.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("WX_CALLBACK_ON_KEY")}, thread = EventThread.MAIN_THREAD)
    public void onWxCallBackOnKey(String data) {
        // A second tap while a WeChat request is pending is dropped; the flag is cleared again by
        // onWxCallBack or by an early exit in wxSignIn.
        if (clickOnKey) {
            return;
        }
        clickOnKey = true;
        signIn();
    }

    /**
     * 登录
     */
    private void wxSignIn() {
        // Each early return clears clickOnKey so the user can tap again after installing WeChat or
        // restarting.
        if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请安装微信后重试！");
            clickOnKey = false;
            return;
        }
        if (TextUtils.isEmpty(channelNumber)) {
            ToastUtil.showMidleToast("初始化失败，请退出重试");
            clickOnKey = false;
            return;
        }
        showLoadDialog();
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info authorization; the resulting code arrives later in
        // onWxCallBack through the WX_CALLBACK event.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // If sendReq returns false, no WX_CALLBACK is expected, so the dialog is hidden here.
        // clickOnKey is cleared as well.
        boolean api = MyApplication.getInstance().getWXApi().sendReq(req);
        if (!api) {
            hideLoadDialog();
            clickOnKey = false;
        }
    }


    /**
     * Single entry point for the tap event; it only delegates to wxSignIn.
     */
    private void signIn() {
        wxSignIn();
    }

    @Subscribe(tags = {@Tag("WX_CALLBACK")}, thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp resp) {
        // Responses arriving when this activity has no pending request are ignored, which also
        // drops duplicate callbacks for one request.
        if (!clickOnKey) {
            return;
        }
        clickOnKey = false;
        if (resp != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast to SendAuth.Resp is done only on success, where the response
                    // carries the authorization code.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
                    commonLoginRequest.code = code;
                    commonLoginRequest.channelNumber = channelNumber;
                    // Unlike the phone path, the WeChat login also sends a fixed appName with the
                    // code and channel.
                    commonLoginRequest.appName = "jpt";
                    mSubscriptions.add(EnpcryptionRetrofitWrapper
                            .getInstance()
                            .doAppCommonLogin(commonLoginRequest)
                            .subscribe(new Consumer<LoginDataInfo>() {
                                @Override
                                public void accept(LoginDataInfo loginDataInfo) throws Exception {
                                    onLoginSuccess(loginDataInfo);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                                        onLoginFail(apiException.code, apiException.message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Cancel, denial and any other error each hide the dialog; only cancel and
                    // denial show a message.
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                    break;
                default:
                    hideLoadDialog();
                    break;
            }
        }
    }

    @Override
    public void onIdsValid(String s) {
        // The id is stored on the UI thread, since the helper may call back on another thread;
        // initData checks it on the next launch.
        runOnUiThread(() -> {
            Log.i("dddddddd", "oaid: " + s);
            UserDataCacheManager.getInstance().setOaid(s);
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When ads are allowed, one is shown as the activity closes.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAd();
        }
        finish();
    }


    private void loadCSJInteractionAdPre() {
        // The loaded callback sets isPreLoad, and the interaction callbacks do nothing here, so
        // closing the ad has no effect on this screen.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                isPreLoad = true;
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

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
        // 请求广告，调用插屏广告异步请求接口
        mAdInterstitialFullManager.laodAdWithCallback("102848536");
    }

    private void loadCSJInteractionAd() {
        // When AdUtils.isShowKS is true, the synchronous request is used even if an ad was
        // preloaded.
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
            return;
        }
        // The preloaded ad is shown only if loading finished and the manager exists; otherwise it
        // falls back to the same synchronous request.
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        } else {
            KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
        }
    }

    @Subscribe(tags = {@Tag("SHOW_AD_KEY")}, thread = EventThread.MAIN_THREAD)
    public void onShowAd(String msg) {
        // Lets other code ask this screen to show an ad over RxBus, under the same isCanGame check
        // as on back press.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAd();
        }
    }

}
