/*
 * Runs the sign-in screen: it loads channel info, an ad list and a page of withdrawal records,
 * shows banner, floating and full-screen ads depending on the isCanGame flag and the close-ad
 * setting, and signs the user in through WeChat authorization. The WeChat result comes back as an
 * RxBus event tagged WX_CALLBACK. On success, its code and the cached channelNumber are sent to
 * the login endpoint, and the response is stored before the main tab screen opens. channelNumber
 * is filled from the application's ChannelInfo at start and again when the channel request
 * returns, and wxSignIn will not start while it is empty. Network calls are added to
 * mSubscriptions, and the RxBus registration made in initView is undone in onDestroy.
 */
package com.fentelor.pedometer.activity.user;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.titlebar.options.TitleBarOptions;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.MainTabActivity;
import com.fentelor.pedometer.activity.WebYXActivity;
import com.fentelor.pedometer.adapter.WithdrawalRvAdapter;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.ChannelInfo;
import com.fentelor.pedometer.data.entity.CustomerAdInfo;
import com.fentelor.pedometer.data.entity.LoginDataInfo;
import com.fentelor.pedometer.data.entity.WithdrawalReportInfo;
import com.fentelor.pedometer.floating.AdFloatingManage;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.AdListRequest;
import com.fentelor.pedometer.net.req.CommonLoginRequest;
import com.fentelor.pedometer.net.req.WithdrawalRecorderRequest;
import com.fentelor.pedometer.net.resp.AdListResp;
import com.fentelor.pedometer.net.resp.WithdrawalLettersInfoResp;
import com.fentelor.pedometer.utils.AdCommonBizUtils;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.DisplayUtil;
import com.fentelor.pedometer.utils.DividerUtil;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.utils.OaidHelper;
import com.fentelor.pedometer.widget.dialog.TipsPermissionDialogView;
import com.fentelor.pedometer.widget.recy.AutoPollRecyclerView;
import com.fentelor.pedometer.widget.recy.DividerDecoration;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tskj.jibuq.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OaidHelper.AppIdsUpdater so the OAID lookup started in initData reports back through
 * onIdsValid.
 */
public class LoginActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {
    protected final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.ll_new_tips)
    LinearLayout llNewTips;
    @BindView(R.id.ll_lucy)
    LinearLayout llLucy;

    @BindView(R.id.recyclerView)
    AutoPollRecyclerView recyclerView;
    @BindView(R.id.tv_no_letters)
    TextView tvNoLetters;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private WithdrawalRvAdapter withdrawalRvAdapter;
    /**
     * The same list object is handed to withdrawalRvAdapter in initView and refilled in place by
     * getWithDrawalLetters, so the adapter and this field always refer to one list.
     */
    private final List<WithdrawalReportInfo> withdrawalReportInfos = new ArrayList<WithdrawalReportInfo>();
    /**
     * Holds the entries from the ad list response; it is only filled while floatingManage is still
     * null.
     */
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<CustomerAdInfo>();

    /**
     * Created on the first ad list response that has at least one entry and null until then, which
     * showOrHiddenTuiA checks before use.
     */
    private AdFloatingManage floatingManage;

    /**
     * Channel code sent with the login request; an empty or null value blocks wxSignIn with a
     * toast.
     */
    private String channelNumber = "";
    private Disposable mDisposable;
    private final int indicatorCurPosition = 0;
    /**
     * Mirrors the number of loaded withdrawal records; it is set in initView and again after each
     * successful fetch.
     */
    private int indicatorMax = 0;

    /**
     * Starts the screen without extras or intent flags.
     */
    public static void startAct(Context c) {
        Intent intent = new Intent(c, LoginActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initData() {
        // The OAID is fetched only when none is cached; the result arrives later in onIdsValid,
        // which stores it.
        if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
            OaidHelper oaidHelper = new OaidHelper(this);
            oaidHelper.getDeviceIds(this);
        }

        // Reads the isCanGame value cached at this moment; the channel response handled in
        // initView sets the flag again asynchronously, so these uploads depend on whichever value
        // is already stored.
        if (MyApplication.getInstance().isCanGame()) {
            AdCommonBizUtils.uploadiaoMiXingWei(mSubscriptions);
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
        }
        ApiCallBackUtils.uploadTouTiaoDataNoCheckN(mSubscriptions);
        getWithDrawalLetters();

        // Asks for the ads of position "1" for this package; the response drives the floating ad
        // widget.
        AdListRequest adListRequest = new AdListRequest();
        adListRequest.packageName = "com.fentelor.pedometer";
        adListRequest.adPosition = "1";
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getAdlist(adListRequest)
                .subscribe(new Consumer<AdListResp>() {
                    @Override
                    public void accept(AdListResp adListResp) throws Exception {
                        //创建
                        if (floatingManage == null) {
                            customerAdInfos.clear();
                            customerAdInfos.addAll(adListResp.list);
                            if (customerAdInfos.size() > 0) {
                                floatingManage = new AdFloatingManage((Activity) mContext);
                                floatingManage.add();
                                floatingManage.updateContent(customerAdInfos);
                                floatingManage.showOrUpdateFloatContent();
                                // Showing stays gated on isCanGame: with the flag false, the
                                // widget is added and filled but hidden.
                                showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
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
     * Shows the widget only when it exists and is not already shown, which avoids a repeated show;
     * with canGame false it hides it. A null floatingManage makes both branches do nothing.
     */
    private void showOrHiddenTuiA(Boolean canGame) {
        if (canGame) {
            if (floatingManage != null && !floatingManage.isShown()) {
                floatingManage.show();
            }
        } else {
            if (floatingManage != null) {
                floatingManage.hidden();
            }
        }
    }

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;


    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Registers for the WX_CALLBACK and UM_UPLOAD_VIVO events handled below; this is paired
        // with unregister in onDestroy.
        RxBus.get().register(this);
        // Uses any cached channel at once, so sign-in can work before the network refresh returns.
        if (MyApplication.getInstance().getChannelInfo() != null) {
            channelNumber = MyApplication.getInstance().getChannelInfo().channel;
        } else {
            channelNumber = "";
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getChannelNumber()
                .subscribe(new Consumer<ChannelInfo>() {
                    @Override
                    public void accept(ChannelInfo channelInfo) throws Exception {
                        // Stores the fresh channel and its isCanGame flag app-wide, then derives
                        // channelNumber again; a response whose channel field is null leaves
                        // channelNumber null, which TextUtils.isEmpty in wxSignIn still treats as
                        // empty.
                        MyApplication.getInstance().setChannelInfo(channelInfo);
                        MyApplication.getInstance().setCanGame(channelInfo.isCanGame);
                        if (MyApplication.getInstance().getChannelInfo() != null) {
                            channelNumber = MyApplication.getInstance().getChannelInfo().channel;
                        } else {
                            channelNumber = "";
                        }
                        // INVISIBLE rather than GONE keeps the space of the llLucy and llNewTips
                        // rows in the layout when they are hidden.
                        llLucy.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.INVISIBLE);
                        llNewTips.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.INVISIBLE);
                        // The ad container is visible only when isCanGame is true and the user has
                        // not closed ads.
                        if (MyApplication.getInstance().isCanGame()) {
                            flAd.setVisibility(UserDataCacheManager.getInstance().isColseAd() ? View.GONE : View.VISIBLE);
                        } else {
                            flAd.setVisibility(View.GONE);
                        }
                        CalcUtils.getRandom(3);
                        // The banner is requested whenever ads are not closed, even when isCanGame
                        // is false and flAd has just been set to GONE.
                        if (!UserDataCacheManager.getInstance().isColseAd()) {
                            initCSJBanner();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure, the cached channel or the empty string stays in channelNumber.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
        indicatorMax = withdrawalReportInfos.size();

        // Vertical list for the withdrawal records; the adapter starts on the shared list, which
        // may still be empty until getWithDrawalLetters refills it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.drawable.bg_coins_withdrawal, com.lxj.xpopup.R.dimen.tooltip_margin);
        recyclerView.addItemDecoration(dividerDecoration);
        withdrawalRvAdapter = new WithdrawalRvAdapter(mContext, withdrawalReportInfos);
        recyclerView.setAdapter(withdrawalRvAdapter);

        // Preloads the full-screen ad so loadCSJInteractionAd can show it at once; this also uses
        // the isCanGame value cached at this point.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAdPre();
        }
    }


    /**
     * No presenter or MVP view is used; the screen's logic lives in this activity.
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
    protected void initTitleBar() {
        // The title bar is hidden only when the base class supplied a CommonTitleBarHelp; other
        // helper types are left as they are.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    private AdFeedManager mAdFeedManager;

    /**
     * When AdUtils.isShowKS() is true, KsCSJAdUtils fills flAd and no feed manager is built.
     * Otherwise a feed ad is loaded into flAd, and both a load error and a render failure fall
     * back to KsAdUtils.requestKSAd on the same container.
     */
    private synchronized void initCSJBanner() {

        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            return;
        }
        // The screen width is converted with px2dp, and the height below is half of it in integer
        // math; for example, 360 gives 360 * 300 / 600 = 180.
        int screenWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext));
        mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }
        });
        mAdFeedManager.loadAd("YOUR_CSJ_BANNER_AD_ID", flAd, screenWidth, screenWidth * 300 / 600);

    }

    /**
     * tv_user_policy toggles the agreement checkbox instead of opening a page, while tv_doctor and
     * tv_service_protocol open the two web documents.
     */
    @OnClick({R.id.ll_agree, R.id.tv_doctor, R.id.tv_service_protocol, R.id.tv_user_policy, R.id.ll_key_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_policy:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.tv_doctor:
                WebYXActivity.startActivity(mContext, "用户协议", "https://policy.example/app/userAgreement.html");
                break;
            case R.id.tv_service_protocol:
                WebYXActivity.startActivity(mContext, "隐私政策", "https://policy.example/app/privacy.html");
                break;
            // Sign-in requires agreement. With the box unchecked, a dialog appears: confirming
            // ticks the box and signs in, and cancelling may show a full-screen ad instead when
            // isCanGame is true and ads are not closed.
            case R.id.ll_agree:
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView tipPermissionDialogView = new TipsPermissionDialogView(mContext);
                    tipPermissionDialogView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            signIn();
                        }

                        @Override
                        public void onClickCancel() {
                            if (MyApplication.getInstance().isCanGame() && !UserDataCacheManager.getInstance().isColseAd()) {
                                loadCSJInteractionAd("YOUR_CSJ_FULL_SCREEN_AD_ID");
                            }
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(tipPermissionDialogView)
                            .show();
                    // Returns so signIn is not reached before the user answers the dialog.
                    return;
                }

                signIn();
                break;
            case R.id.ll_key_login:
                KeyLoginActivity.startActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Single entry point for sign-in from both the agree button and the dialog; it delegates to
     * WeChat authorization.
     */
    private void signIn() {
        wxSignIn();
    }

    /**
     * The preconditions are WeChat installed and a non-empty channelNumber, which the login
     * request needs. The loading dialog opened here stays up until onWxCallBack or the login
     * request closes it; if sendReq returns false, it is hidden at once rather than waiting for a
     * callback.
     */
    private void wxSignIn() {
        IWXAPI api = MyApplication.getInstance().getWXApi();
        if (!api.isWXAppInstalled()) {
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
        req.state = "wechat_sdk_demo_test";
        boolean isSend = api.sendReq(req);
        if (!isSend) {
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
     * Receives the auth result posted on the WX_CALLBACK tag on the main thread. Denied, cancelled
     * and any other code close the loading dialog, and only ERR_OK continues. That branch casts to
     * SendAuth.Resp to read the authorization code and exchanges it, with channelNumber and
     * appName, at the login endpoint. The dialog stays open through that request and is closed by
     * onLoginSuccess or onLoginFail; a null event is ignored.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp resp) {
        if (resp != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    CommonLoginRequest commonLoginRequest = new CommonLoginRequest();
                    commonLoginRequest.code = code;
                    commonLoginRequest.channelNumber =channelNumber;
                    commonLoginRequest.appName = "jpt";
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doAppCommonLogin(commonLoginRequest)
                            .subscribe(new Consumer<LoginDataInfo>() {
                                @Override
                                public void accept(LoginDataInfo loginDataInfo) throws Exception {
                                    onLoginSuccess(loginDataInfo);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // API errors carry a server code and message, and any other
                                    // failure is reported with code "-1" and the exception
                                    // message.
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                                        onLoginFail(exception.code, exception.message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                    break;
                default:
                    hideLoadDialog();
                    break;
            }
        }
    }

    /**
     * Same method name as above but with a String parameter and a different tag, so RxBus
     * dispatches the two separately. Reports a vivo_register analytics event carrying the IMEI
     * only while isCanGame is true.
     */
    @Subscribe(
            tags = {
                    @Tag("UM_UPLOAD_VIVO")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(String imei) {
        if (MyApplication.getInstance().isCanGame()) {
            // 创建需要传递的参数包
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imei", imei);
            // 第一个参数为上下文，第二个参数为标签名，第三个参数即为需要传递的参数
            MobclickAgent.onEventObject(getApplicationContext(), "vivo_register", map);
        }
    }

    /**
     * Loads the first page of 15 withdrawal records into the auto-scrolling list. A response with
     * a null list leaves the old data and scrolling untouched, and an empty list clears the data
     * and shows tvNoLetters.
     */
    private void getWithDrawalLetters() {
        WithdrawalRecorderRequest withdrawalRecorderRequest = new WithdrawalRecorderRequest();
        withdrawalRecorderRequest.page = 1;
        withdrawalRecorderRequest.pagesize = 15;
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWithDrawalLetters(withdrawalRecorderRequest).subscribe(new Consumer<WithdrawalLettersInfoResp>() {
            @Override
            public void accept(WithdrawalLettersInfoResp withdrawalLettersInfoResp) throws Exception {
                hideLoadDialog();
                if (withdrawalLettersInfoResp.list != null) {
                    withdrawalReportInfos.clear();
                    withdrawalReportInfos.addAll(withdrawalLettersInfoResp.list);
                    indicatorMax = withdrawalReportInfos.size();
                    withdrawalRvAdapter.updateData(withdrawalReportInfos);
                    // start() is called on every successful refresh, even when the list came back
                    // empty.
                    recyclerView.start();
                    tvNoLetters.setVisibility(withdrawalReportInfos.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                // Failures only close the loading dialog and toast the message, and the list keeps
                // whatever it held.
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Closes the loading dialog left open by wxSignIn and shows the server or exception message.
     */
    private void onLoginFail(String code, String message) {
        hideLoadDialog();
        ToastUtil.show(message);
    }

    /**
     * Saves the login data and the videoRedNumber checkpoint before anything else reads them. A
     * user counts as new for the extra uploads only if CalcUtils.isNewRegister accepts createTime
     * and the account is neither real-name verified nor has a withdrawal. The main tab screen then
     * opens with index 0, and this screen finishes, so back does not return to sign-in.
     */
    private void onLoginSuccess(LoginDataInfo loginDataInfo) {
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);
        UserDataCacheManager.getInstance().setCheckpoint(loginDataInfo.info.videoRedNumber);
        if (CalcUtils.isNewRegister(loginDataInfo.info.createTime) && !loginDataInfo.info.isRealName && !loginDataInfo.info.hasWithdrawal) {
            //新注册用户上传注册及设备数据
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
            ApiCallBackUtils.uploadUserDeviceInfo(mSubscriptions);
        }
        //登录成功
        UserDataCacheManager.getInstance().getUserInfo();
        hideLoadDialog();
        MainTabActivity.startAct(mContext, 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters from RxBus first so no event handler runs on the destroyed activity, and
     * releases the feed ad manager if a banner was built.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        //释放广告
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    /**
     * The default back handling runs first. A full-screen ad may then be requested under the same
     * conditions as cancelling the agreement dialog, and finish() is called explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyApplication.getInstance().isCanGame() && !UserDataCacheManager.getInstance().isColseAd()) {
            loadCSJInteractionAd("YOUR_CSJ_FULL_SCREEN_AD_ID");
        }
        finish();
    }

    private AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Becomes true once the preload delivers an ad; it is never reset here, so every later
     * full-screen request calls showAd on the same manager.
     */
    private boolean isPreLoad = false;

    /**
     * Builds the full-screen manager and requests the preload. Only the load callback does
     * anything, by setting isPreLoad; show, click, close, complete and skip need no follow-up
     * here.
     */
    private void loadCSJInteractionAdPre() {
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
        mAdInterstitialFullManager.laodAdWithCallback("YOUR_CSJ_FULL_SCREEN_PRELOAD_AD_ID");
    }

    /**
     * Picks the full-screen source: KsCSJAdUtils when isShowKS is true, the preloaded ad when it
     * has loaded and the manager exists, and KsCSJAdUtils in every other case.
     */
    private void loadCSJInteractionAd(String adCode) {

        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
            return;
        }
        if (isPreLoad) {
            if (mAdInterstitialFullManager != null) {
                mAdInterstitialFullManager.showAd();
                return;
            }
        }
        KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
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
     * Stores the OAID on the UI thread, whatever thread the helper calls back on, so initData
     * skips the lookup next time.
     */
    @Override
    public void onIdsValid(String oaid) {
        runOnUiThread(() -> {
            Log.i("dddddddd", "oaid: " + oaid);
            UserDataCacheManager.getInstance().setOaid(oaid);
        });
    }
}
