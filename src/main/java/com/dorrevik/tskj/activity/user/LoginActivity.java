/*
 * Runs the login screen: a tick on the agreement checkbox (or accepting the popup) is required
 * before a WeChat authorization request is sent. The WeChat result comes back through the RxBus
 * tag "WX_CALLBACK" and is checked against a random state made for that request; its code is then
 * posted to the server. A successful login caches the data and opens the main tab screen. When
 * MyApplication's isCanGame() is true, the screen also loads a feed ad into flAd, preloads a
 * full-screen ad that is shown on cancel or back, and fetches a floating ad list. wxAuthState
 * links wxSignIn to onWxCallBack, isPreLoad links the preload listener to loadCSJInteractionAd,
 * and RxBus registration in initView is undone in onDestroy.
 */
package com.dorrevik.tskj.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.WebYXActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.data.entity.CustomerAdInfo;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.floating.AdFloatingManage;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.AdListRequest;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.net.resp.AdListResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.TipsPermissionDialogView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AbsTemplateActivity {

    protected final String TAG = this.getClass().getSimpleName();




    /**
     * Starts the screen with no extras; nothing in this class reads values from the launching
     * intent.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * No presenter is used; network calls go straight through EnpcryptionRetrofitWrapper and are
     * tracked in mSubscriptions.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    /**
     * Runs the data upload for every user, then asks for the floating ad list only when
     * isCanGame() is true.
     */
    @Override
    protected void initData() {

        MyApplication.getInstance().isCanGame();

        // Placed before the isCanGame() check, so this upload happens even when ads are disabled.
        ApiCallBackUtils.uploadTouTiaoDataNoCheckN(mSubscriptions);

        // With ads disabled, an existing floating window is hidden and no ad list is requested.
        if (!MyApplication.getInstance().isCanGame()) {
            //不显示
            if (floatingManage != null) {
                floatingManage.hidden();
            }
            return;
        }
        AdListRequest request = new AdListRequest();
        request.packageName = "com.tskj.jibuq";
        request.adPosition = "1";
        //浮窗
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getAdlist(request)
                .subscribe(new Consumer<AdListResp>() {
                    @Override
                    public void accept(AdListResp adListResp) throws Exception {

                        // The floating window is built at most once per activity; once
                        // floatingManage exists, later responses are ignored and do not refresh
                        // the content.
                        if (floatingManage == null) {
                            customerAdInfos.clear();
                            customerAdInfos.addAll(adListResp.list);
                            // An empty list leaves floatingManage null, so a later initData call
                            // can try again.
                            if (customerAdInfos.size() > 0) {
                                floatingManage = new AdFloatingManage((Activity) mContext);
                                floatingManage.add();
                                floatingManage.updateContent(customerAdInfos);
                                floatingManage.showOrUpdateFloatContent();
                                showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed; the only effect is that no floating window appears.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));


    }


    /**
     * With a null floatingManage both branches do nothing; show() is skipped when the window is
     * already visible.
     */
    private void showOrHiddenTuiA(Boolean isShow) {
        if (isShow) {
            if (floatingManage != null && !floatingManage.isShown()) {
                floatingManage.show();
            }

        } else {
            if (floatingManage != null) {
                floatingManage.hidden();
            }
        }

    }


    /**
     * Sets up the views, registers for RxBus events and, when isCanGame() is true, starts both ad
     * loads; isCanGame() is read here only at creation.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {


        FStatusBarUtil.setTransparentForImageView(this, null);

        // Must happen before any login attempt, or the WX_CALLBACK result never reaches
        // onWxCallBack.
        RxBus.get().register(this);

        // Falls back to an empty channel, which makes wxSignIn stop with a toast instead of
        // logging in.
        channelNumber = MyApplication.getInstance().getChannelInfo() != null ?
                MyApplication.getInstance().getChannelInfo().channel : "";

        // INVISIBLE keeps the tips row's space in the layout, while flAd below uses GONE and
        // collapses.
        llNewTips.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.INVISIBLE);

        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);

        } else {
            flAd.setVisibility(View.GONE);

        }


        CalcUtils.getRandom(3);

        if (MyApplication.getInstance().isCanGame()) {
            initCSJBanner();
        }


        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAdPre();
        }

    }


    /**
     * Looks up the feed ad id, sizes a 2:1 container in dp and loads the ad into flAd through
     * AdFeedManager; load errors or an empty result hide flAd.
     */
    private synchronized void initCSJBanner() {
        // 1. 获取广告位 ID
        String feedAdId = AdStrategyManager.getCodeId((Activity) mContext, AdStrategyManager.AdScene.FEED);
        // Returning here leaves mAdFeedManager null, so onDestroy skips its destroy call.
        if (feedAdId == null || feedAdId.isEmpty()) {
            Log.e(TAG, "无法获取信息流广告位 ID");
            return;
        }

        // 2. 日志输出广告位 ID
        Log.d(TAG, "加载信息流广告，广告位ID: " + feedAdId);

        // 3. 计算容器宽高
        int actualWidthPx = DisplayUtil.getScreenWidth(mContext); // 获取屏幕宽度
        // Example: 1080 px at a density of 3 gives 360 dp, and the next line gives 360 * 300 / 600
        // = 180 dp high.
        int width = (int) DensityUtil.px2dp(actualWidthPx);       // 像素转 dp
        int height = width * 300 / 600;                              // 计算高度

        // 4. 创建广告管理器
        mAdFeedManager = new AdFeedManager((Activity) mContext,
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "信息流广告加载失败: " + code + ", " + message);
                        // 加载失败隐藏广告位容器
                        if (flAd != null) {
                            // Hides the container so a failed load leaves no blank space on
                            // screen.
                            flAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads != null && !ads.isEmpty()) {
                            Log.d(TAG, "信息流广告加载成功");
                        } else {
                            Log.e(TAG, "信息流广告列表为空");
                            // 无广告隐藏广告位容器
                            if (flAd != null) {
                                flAd.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new MediationExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float renderWidth, float renderHeight, boolean reserved) {
                        Log.d(TAG, "信息流广告渲染成功");
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Log.e(TAG, "信息流广告渲染失败: " + code + ", " + message);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "信息流广告点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "信息流广告展示");
                    }
                }
        );

        // 5. 加载广告
        mAdFeedManager.loadAd(feedAdId, flAd, width, height);
    }

    /**
     * The title bar is hidden only when the helper is a CommonTitleBarHelp; any other helper is
     * left untouched.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Routes the five bound views by id; the "other" entry returns at once, and the rest break out
     * of the switch.
     */
    @OnClick({R.id.act_login_ll_btnLogin, R.id.act_login_tvXieYi, R.id.act_login_tvYinSi, R.id.act_login_llXieYi, R.id.activity_login_tv_other})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_login_tv_other:
                KeyLoginActivity.startActivity(mContext);
                return;
            case R.id.act_login_llXieYi://协议选择按钮
                // Tapping anywhere on the agreement row flips the checkbox, not just the box
                // itself.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.act_login_tvXieYi://用户协议
                WebYXActivity.startActivity(mContext, "用户协议", "http://cdn.host.example/jibuqi_userAgreement.html");
                break;
            case R.id.act_login_tvYinSi://隐私政策
                WebYXActivity.startActivity(mContext, "隐私政策", "http://cdn.host.example/jibuqi_privacy.html");
                break;
            case R.id.act_login_ll_btnLogin://登陆按钮

                // Without agreement a popup is shown: submit ticks the box and signs in, cancel
                // shows the preloaded full-screen ad if ads are enabled.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView popupView = new TipsPermissionDialogView(mContext);
                    popupView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            signIn();
                        }

                        @Override
                        public void onClickCancel() {
                            if (MyApplication.getInstance().isCanGame()) {
                                loadCSJInteractionAd();
                            }
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(popupView)
                            .show();


                } else {
                    signIn();
                }
                break;

        }
    }


    @BindView(R.id.act_login_cb_agree)
    CheckBox checkBox;
    @BindView(R.id.act_login_ll_newTips)
    LinearLayout llNewTips;
    private String channelNumber = "";
    private String wxAuthState;

    /**
     * Builds 16 random bytes as 32 lowercase hex characters; %02x on a Byte prints its unsigned
     * value, so 10 becomes "0a" and -1 becomes "ff".
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private void signIn() {
        wxSignIn();
    }

    /***
     * 微信登陆
     */
    private void wxSignIn() {
        // Checks that WeChat is installed and that a channel is known, then shows the loading
        // dialog and sends the authorization request.
        if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请安装微信后重试！");
            return;
        }
        if (TextUtils.isEmpty(channelNumber)) {
            ToastUtil.showMidleToast("初始化失败，请退出重试");
            return;
        }

        showLoadDialog();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each attempt replaces the stored state, so only a response to the latest request passes
        // the check in onWxCallBack.
        wxAuthState = newAuthState();
        req.state = wxAuthState;
        //发起授权登陆
        if (!MyApplication.getInstance().getWXApi().sendReq(req)) {
            hideLoadDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Delivered on the main thread, so the dialog and toast calls below touch views safely.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {//授权成功
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // A missing or different state hides the dialog and drops the response;
                    // clearing it after a match makes a second delivery of the same response fail
                    // this check.
                    if (wxAuthState == null || !wxAuthState.equals(resp.state)) {
                        hideLoadDialog();
                        break;
                    }
                    wxAuthState = null;
                    String code = resp.code;
                    //拿授权码去服务器进行登录
                    CommonLoginRequest request = new CommonLoginRequest();
                    request.code = code;
                    request.channelNumber = channelNumber;
                    request.appName = "pedometer";

                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                            .doAppCommonLogin(request)
                            .subscribe(new Consumer<LoginDataInfo>() {
                                @Override
                                public void accept(LoginDataInfo loginDataInfo) throws Exception {
                                    onLoginSuccess(loginDataInfo);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Server errors pass on their own code and message; any other
                                    // failure uses "-1" and the exception text.
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        onLoginFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                }
                break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                }
                break;
                // Other error codes only close the dialog, with no toast.
                default: {
                    hideLoadDialog();
                }
                break;
            }
        }
    }

    /**
     * RxBus picks this overload by tag and the String payload type; the event is sent only while
     * isCanGame() is true.
     */
    @Subscribe(
            tags = {
                    @Tag("UM_UPLOAD_VIVO")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(String imei) {

        //vivo获取成功后日志上传
        if (MyApplication.getInstance().isCanGame()) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("imei", imei);
            MobclickAgent.onEventObject(getApplicationContext(), "vivo_register", paramsMap);
        }

    }


    /**
     * Closes the loading dialog and shows only msg; errCode does not change what the user sees.
     */
    private void onLoginFail(String errCode, String msg) {
        hideLoadDialog();
        ToastUtil.show(msg);
    }

    private TTAdManager ttAdManager;

    /**
     * Filled by initData from the ad list response and handed to the floating window.
     */
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<>();

    /**
     * Stores the login first so later cache reads see it, then sets the checkpoint, sends device
     * info for new users, opens tab 0 of the main screen and finishes this one so back does not
     * return here.
     */
    private void onLoginSuccess(LoginDataInfo loginDataInfo) {
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);

        UserDataCacheManager.getInstance().setCheckpoint(loginDataInfo.info.videoRedNumber);

        //新用户 上报设备信息

        if (CalcUtils.isNewRegister(loginDataInfo.info.createTime)
                && !loginDataInfo.info.isRealName
                && !loginDataInfo.info.hasWithdrawal) {

            ApiCallBackUtils.uploadUserDeviceInfo(mSubscriptions);
        }


        UserDataCacheManager.getInstance().getUserInfo();
        hideLoadDialog();

        MainTabActivity.startAct(mContext, 0);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    private AdFeedManager mAdFeedManager;
    @BindView(R.id.act_login_fl_ad)
    FrameLayout flAd;

    private Disposable mDisposable;
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private NativeExpressAD nativeExpressAD;
    private TTNativeExpressAd mTTAd;
    private NativeExpressADView nativeExpressADView;
    private AdFloatingManage floatingManage;

    /**
     * Unregisters from RxBus so no WX_CALLBACK reaches a destroyed screen, and releases the feed
     * ad if one was created.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * After the default back handling, shows the preloaded full-screen ad when ads are enabled;
     * finish() then closes the screen either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAd();
        }

        finish();
    }

    private AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Set only by the load callback; a load error leaves it false, so loadCSJInteractionAd does
     * nothing.
     */
    private boolean isPreLoad = false;

    /**
     * Preloads the full-screen ad for the INSERT scene without showing it; showing waits for
     * loadCSJInteractionAd.
     */
    private void loadCSJInteractionAdPre() {

        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullVideoAd) {
                        // The only signal that the ad is ready; the cached callbacks are not used
                        // for this.
                        isPreLoad = true;
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd fullVideoAd) {

                    }
                },

                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //广告展示
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                    }

                    @Override
                    public void onSkippedVideo() {
                        //跳过视频回调
                    }
                });


        String tradInsetCodeId = AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT);
        mAdInterstitialFullManager.laodAdWithCallback(tradInsetCodeId);
    }

    /**
     * Shows the ad only once the preload has reported success and the manager exists.
     */
    private void loadCSJInteractionAd() {
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        }
    }


}
