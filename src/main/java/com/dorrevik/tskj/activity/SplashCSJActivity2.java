/*
 * Runs the app's launch screen: it shows a logo and an animated runner, fetches service init data
 * (AES key, server time offset, channel info, and an IP location when none is cached), holds first
 * installs behind a privacy dialog, and then either loads a splash ad or opens MainTabActivity.
 * Control flows from initData through loadServiceData, whose single pending Runnable fires when
 * the network result arrives or after a 3-second fallback, whichever comes first. That Runnable
 * leads to checkFirst, which runs once and branches to the privacy dialog or to startSplashFlow.
 * The splash flow polls TTAdSdk readiness, then hands the ad container to SplashAdLoader, whose
 * completion callback returns to goToMainActivity. A 20-second progress timer also ends in
 * goToMainActivity, so several paths meet there; the flags hasCheckedFirstFlow,
 * isWaitingFirstInstallSplashFlow, hasJumped and isJumpMain stop each stage from running twice.
 */
package com.dorrevik.tskj.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdSplashManager;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.ChannelInfoAndLocationInfo;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.data.entity.TianQiIPLocation;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.net.resp.RedDeviceCheckResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.AdSwitchStrategy;
import com.dorrevik.tskj.splash.SplashAdLoader;
import com.dorrevik.tskj.splash.SplashConfig;
import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.dorrevik.tskj.utils.AdRiskControl;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.PermissionRequestDialog;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.today.step.lib.TodayStepManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashCSJActivity2 extends AbsTemplateActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Upper bound on how long loadServiceData waits for the network before running its pending
     * action anyway, so a hanging init request delays the screen by at most about 3 seconds.
     */
    private static final long SERVICE_INIT_FALLBACK_MS = 3000L;

    @BindView(R.id.splash_container_tx)
    FrameLayout mSplashContainerTx;
    @BindView(R.id.activity_csj_splash_ivLogo)
    ImageView ivlogo;
    @BindView(R.id.activity_csj_splash_tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView tvFuli;
    @BindView(R.id.activity_csj_splash_iv_people)
    SimpleDraweeView ivPeople;
    @BindView(R.id.activity_csj_splash_tvDes)
    TextView tvDes;
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.splash_container_csj)
    FrameLayout mSplashContainer;

    @BindView(R.id.splash_container_skip)
    TextView tvSkip;

    /**
     * No presenter or MVP view is used; all logic lives in this activity.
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
        return R.layout.activity_csj_splash;
    }

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Hides the template's title bar when it is a CommonTitleBarHelp, so the splash layout fills
     * the screen; any other helper type is left as is.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * 广告管理对象
     */
    private AdSplashManager mAdSplashManager;

    private PermissionRequestDialog dialog;
    /**
     * Skip button handler: on a first install it runs the app config setup first, because the
     * consent path that normally does this may not have run yet. goToMainActivity may still route
     * to checkFirst or wait, depending on the flow state.
     */
    @OnClick(R.id.splash_container_skip)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.splash_container_skip) {
            if (UserDataCacheManager.getInstance().isFirst()) {
                MyApplication.getInstance().initConfig();
            }
            goToMainActivity();//返回立即打开app
        }
    }

    // 广告配置
    protected SplashConfig config;
    // 广告加载器
    protected SplashAdLoader adLoader;
    // 状态标记
    protected final Handler handler = new Handler(Looper.getMainLooper());
    // 是否已跳转（避免重复触发）
    protected boolean hasJumped = false;
    // SDK轮询相关
    protected Runnable initCheckRunnable;
    /**
     * Counts SDK readiness polls in checkSdkInitAndLoad; 0 also marks the first poll, which
     * registers the SDK init callback.
     */
    protected int initRetryCount = 0;//初始化重试次数
    
    // 兜底超时 Runnable
    protected Runnable timeoutRunnable;

    /**
     * Set by checkFirst so that the privacy dialog or the splash flow starts only once, however
     * many paths reach it.
     */
    private boolean hasCheckedFirstFlow = false;
    /**
     * While true, goToMainActivity returns without jumping, so the progress timer cannot leave
     * during first-install service loading.
     */
    private boolean isWaitingFirstInstallSplashFlow = false;
    /**
     * Makes the debug dialog one-shot for the activity's lifetime.
     */
    private boolean hasShownAdBlockDebugDialog = false;

    /**
     * Every RxJava subscription is added here so onDestroy can dispose of them all.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    protected Runnable serviceInitFallbackRunnable;
    /**
     * Holds the one callback that dispatchServiceDataReady will run; a new loadServiceData call
     * replaces it, so only the latest caller's action runs.
     */
    private Runnable pendingServiceDataReadyAction;

    /**
     * Length of the startup progress bar in one-second ticks; when it runs out, the screen tries
     * to leave.
     */
    private static final int STARTUP_PROGRESS_SECONDS = 20;

    @Override
    protected void initData() {
        MyApplication.getInstance().setStartFloat(false);
        // Captured once at start and passed unchanged to MainTabActivity in toJumpMain.
        startedFromFirstInstall = UserDataCacheManager.getInstance().isFirst();
        config = initcfg();
        int appIcon = 0;
        // Reads an optional activity meta-data icon; if the metadata is missing or the lookup
        // throws, appIcon stays 0 and the layout's default logo is kept.
        try {
            appIcon = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getInt("COMMON_APP_ICON");
        } catch (Exception e) {
        }
        if (appIcon != 0) {
            ivlogo.setImageResource(appIcon);
        }
        bindAnimatedRunner();
        pbStep.setMax(STARTUP_PROGRESS_SECONDS);
        // Emits 0, 1, …, 20 one second apart (take(21) because interval starts at 0), filling the
        // bar to its max of 20. Completion at about 20 s calls goToMainActivity as a fallback
        // exit, which still honors the waiting and dialog guards.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(STARTUP_PROGRESS_SECONDS + 1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        pbStep.setProgress(aLong.intValue());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        goToMainActivity();
                    }
                }));
        // First installs go straight to checkFirst, which shows the privacy dialog before any
        // network call. Returning users load service data first, with the 3-second fallback, and
        // then enter checkFirst.
        if (UserDataCacheManager.getInstance().isFirst()) {
            triggerCheckFirstOnce();
        } else {
            loadServiceData(new Runnable() {
                @Override
                public void run() {
                    // The service data callback can arrive after the user has left; it does
                    // nothing then.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    triggerCheckFirstOnce();
                }
            }, true);
        }
    }

    /**
     * Loads service data with no follow-up action and no fallback timer.
     */
    private void loadServiceData() {
        loadServiceData(null, false);
    }

    /**
     * Waits up to the fallback delay for service data, then jumps to the main screen; used where
     * ads are off but the init results should be in place first.
     */
    private void goToMainActivityAfterServiceReady() {
        loadServiceData(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                goToMainActivity();
            }
        }, true);
    }

    /**
     * Stores the action, cancels any earlier fallback timer, and posts a new one when withFallback
     * is set and an action exists. Every success and error branch below ends in
     * dispatchServiceDataReady, so the action runs exactly once: for example, if the fallback
     * fires at 3 s and the network answers at 5 s, the late dispatch finds no pending action and
     * returns.
     */
    private void loadServiceData(final Runnable onServiceDataReady, boolean withFallback) {
        pendingServiceDataReadyAction = onServiceDataReady;
        if (serviceInitFallbackRunnable != null) {
            handler.removeCallbacks(serviceInitFallbackRunnable);
            serviceInitFallbackRunnable = null;
        }
        if (withFallback && onServiceDataReady != null) {
            serviceInitFallbackRunnable = new Runnable() {
                @Override
                public void run() {
                    dispatchServiceDataReady();
                }
            };
            handler.postDelayed(serviceInitFallbackRunnable, SERVICE_INIT_FALLBACK_MS);
        }
        // Without a cached location, init and the IP location lookup run in parallel through zip;
        // with one cached, only init is called.
        if (UserDataCacheManager.getInstance().getLocationIP() == null) {
            mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().init(), ESRetrofitWrapper.getInstance().getLocationByTianQiIP(), new BiFunction<InitResp, TianQiIPLocation, ChannelInfoAndLocationInfo>() {
                @Override
                public ChannelInfoAndLocationInfo apply(InitResp initResp, TianQiIPLocation locationIP) throws Exception {
                    if (initResp != null) {
                        Log.d(TAG, buildInitSuccessLog("init(zip)", initResp));
                        MyApplication.getInstance().setAeskey(initResp.aesKey);
                        UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                        // Server clock offset in seconds: with a local time of 1000 s and a server
                        // timestamp of 990 s, diffTime becomes 10.
                        Long strTimeStamp = System.currentTimeMillis() / 1000;
                        MyApplication.getInstance().setDiffTime(strTimeStamp - initResp.timestamp);
                    }
                    IPLocation locationInfo = new IPLocation();
                    locationInfo.status = 0;//参数未获取到
                    try {
                        // The location counts as found only for code 200, message "success" and a
                        // non-null result; any other answer, or an exception while reading it,
                        // leaves status 0.
                        if ((locationIP.code == 200) && (TextUtils.equals("success", locationIP.msg)) && (locationIP.result != null)) {
                            locationInfo.status = 1;//参数获取到
                            // Stored as "longitude;latitude", longitude first.
                            locationInfo.rectangle = locationIP.result.longitude + ";" + locationIP.result.latitude;
                            locationInfo.city = locationIP.result.city;
                            locationInfo.province = locationIP.result.province;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChannelInfoAndLocationInfo exitResp = new ChannelInfoAndLocationInfo();
                    exitResp.channel = initResp.channelInfo;
                    exitResp.ipLocation = locationInfo;
                    return exitResp;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChannelInfoAndLocationInfo>() {
                        @Override
                        public void accept(ChannelInfoAndLocationInfo resp) throws Exception {
                            ChannelInfo channelInfo = resp.channel;
                            IPLocation ipLocation = resp.ipLocation;
                            // Only a status-1 location is cached, so a failed lookup is retried on
                            // the next launch.
                            locationIpData(ipLocation);
                            MyApplication.getInstance().setChannelInfo(channelInfo);
                            dispatchServiceDataReady();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // If either zipped request fails, init is retried alone so the AES key
                            // and channel info can still be set without a location.
                            Log.e(TAG, buildInitFailureLog("init(zip)", e));
                            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                                    .init()
                                    .subscribe(new Consumer<InitResp>() {
                                        @Override
                                        public void accept(InitResp initResp) throws Exception {
                                            if (initResp != null) {
                                                Log.d(TAG, buildInitSuccessLog("init(fallback)", initResp));
                                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                                Long strTimeStamp = System.currentTimeMillis() / 1000;
                                                MyApplication.getInstance().setDiffTime(strTimeStamp - initResp.timestamp);
                                            }
                                            MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                                            dispatchServiceDataReady();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            Log.e(TAG, buildInitFailureLog("init(fallback)", e));
                                            e.printStackTrace();
                                            // Even after both attempts fail, the pending action is
                                            // dispatched so the splash flow is never stranded.
                                            dispatchServiceDataReady();
                                        }
                                    }));
                        }
                    }));
        } else {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .init().subscribe(new Consumer<InitResp>() {
                        @Override
                        public void accept(InitResp initResp) throws Exception {
                            if (initResp != null) {
                                Log.d(TAG, buildInitSuccessLog("init(direct)", initResp));
                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                Long strTimeStamp = System.currentTimeMillis() / 1000;
                                MyApplication.getInstance().setDiffTime(strTimeStamp - initResp.timestamp);
                            }
                            MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                            dispatchServiceDataReady();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            Log.e(TAG, buildInitFailureLog("init(direct)", e));
                            e.printStackTrace();
                            dispatchServiceDataReady();
                        }
                    }));
        }
    }

    /**
     * Timing values for the splash flow: SDK polling of 20 tries every 300 ms gives about 6 s
     * before the ad load is attempted anyway.
     */
    SplashConfig initcfg() {
        return new SplashConfig.Builder()
                .setLoadTimeout(10000)              // 主超时：10秒（兜底）
                .setFirstInstallTimeout(12000)      // 首次安装超时：12秒
                .setSdkInitCheckInterval(300)       // SDK 轮询间隔
                .setSdkInitMaxRetries(20)           // 6秒→20*300ms
                .setAdLoadTimeout(5000)             // 广告加载超时5秒
                .setSplashCooldown(10 * 60 * 1000)  // 冷却：10分钟
                .setDailyShowLimit(100)             // 每日上限：100次
                .setTargetActivity(MainTabActivity.class)  // 目标页面
                .build();
    }


    /**
     * Decides the launch path once. A first install shows the privacy dialog, and continues on
     * consent or closes the whole task on refusal; other launches start the splash flow directly.
     * The service fallback timer is cancelled because checkFirst is that timer's follow-up.
     */
    private void checkFirst() {
        if (hasCheckedFirstFlow) {
            return;
        }
        hasCheckedFirstFlow = true;
        if (serviceInitFallbackRunnable != null) {
            handler.removeCallbacks(serviceInitFallbackRunnable);
            serviceInitFallbackRunnable = null;
        }
        if (UserDataCacheManager.getInstance().isFirst()) {// 首次安装
            if (dialog == null) {
                dialog = new PermissionRequestDialog(mContext);
                dialog.setOnClickSubmitListener(new PermissionRequestDialog.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Defers the consent handling by 50 ms on the main thread before
                        // continuing.
                        mSubscriptions.add(Observable.timer(50, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        proceedAfterPrivacyConsent();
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
                    public void onClickClose() {
                        // Closing the dialog still calls setLookPrivate, then finishAffinity
                        // closes every activity in this task.
                        UserDataCacheManager.getInstance().setLookPrivate();
                        finishAffinity();
                    }
                });
                // 请注意，此方法默认用的Activity的context，pop非Activity使用时，可用context初始化
                new XPopup.Builder(mContext)
                        .asCustom(dialog)
                        .show();
            } else {
                proceedAfterPrivacyConsent();
            }
        } else {
            startSplashFlow();
        }
        // Passes false to canShowAd so this visibility check never opens the debug dialog; the
        // skip button is shown only when ads are not allowed.
        tvSkip.setVisibility(canShowAd(false) ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs after privacy consent: prefetches ad switch config and initializes app config, then
     * re-checks whether ads may show. If they may, it raises the waiting flag so the progress
     * timer cannot jump away, loads service data, and the callback clears the flag before loading
     * the ad or jumping.
     */
    private void proceedAfterPrivacyConsent() {
        MyApplication.getInstance().prefetchAdSwitchConfigIfNeeded();
        MyApplication.getInstance().initConfig();
        if (!canShowAd()) {
            goToMainActivityAfterServiceReady();
            return;
        }
        // Blocks goToMainActivity until service data is ready and this flag is cleared, so the
        // progress timer cannot leave while the first-install ad flow is loading.
        isWaitingFirstInstallSplashFlow = true;
        loadServiceData(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                isWaitingFirstInstallSplashFlow = false;
                // Checked again because the init response just stored may change the ad decision.
                if (!canShowAd()) {
                    goToMainActivity();
                    return;
                }
                loadAdWithCallback();
            }
        }, true);
    }

    private void loadAdWithCallback() {
        // 允许展示广告时才显示加载文本
        if (canShowAd()) {
            tvFuli.setText("运动福利加载中...");
            tvTitle.setText("运动走路计步器");
            tvDes.setText("天天运动，天天领祝福");
            AdCommonBizUtils.uploadQQActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadXiao4ActiveNext(mSubscriptions);
        }
        bindAnimatedRunner();
        // Device status 0 means not yet checked; the result is cached as 1 for red, 2 for not red,
        // or 3 for a failed request, so the check runs at most once per stored state.
        if (UserDataCacheManager.getInstance().getRedDeviceStatus() == 0) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().isRedDevice(mContext).subscribe(new Consumer<RedDeviceCheckResp>() {
                @Override
                public void accept(RedDeviceCheckResp redDeviceCheckResp) throws Exception {
                    if (redDeviceCheckResp.isRed) {
                        UserDataCacheManager.getInstance().setRedDeviceStatus(1);
                    } else {
                        UserDataCacheManager.getInstance().setRedDeviceStatus(2);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    UserDataCacheManager.getInstance().setRedDeviceStatus(3);
                }
            }));
        }

        if (canShowAd()) {
            // Starts the one-key login environment check only when ads are allowed; both token
            // callbacks just hide the loading dialog and log the result.
            PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {

                @Override
                public void onTokenSuccess(String s) {
                    hideLoadDialog();
                    Log.i("login_tag", "onTokenSuccess checkEnvAvailable：" + s);

                }

                @Override
                public void onTokenFailed(String s) {
                    hideLoadDialog();
                    Log.e("login_tag", "onTokenFailed checkEnvAvailable：" + s);
                }
            });
            phoneNumberAuthHelper.getReporter().setLoggerEnable(true);
            phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            phoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        }
        loadAd1();
    }

    /**
     * Ignores lookups with status 0, so a failed result never overwrites the cache.
     */
    private void locationIpData(IPLocation locationIP) {
        if (locationIP.status == 1) {
            UserDataCacheManager.getInstance().setLocationIP(locationIP);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, (View) null);

    }

    /**
     * Starts the step counter service alongside the ad; with ads off it waits for service data and
     * goes to the main screen.
     */
    private void loadAd1() {
        if (canShowAd()) {
            TodayStepManager.startTodayStepService(getApplication());
            loadSplashAd1();
        } else {
            goToMainActivityAfterServiceReady();
        }
    }

    /**
     * Returns true for an empty array, since no entry is denied.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues to the ad only when request code 1024 comes back with every permission
        // granted; any other code or a denial shows a toast and finishes the activity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (canShowAd()) {
                loadSplashAd1();
            } else {
                goToMainActivity();
            }
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadSplashAd1() {
            startSplashFlow();
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        updateSplashRunnerVisibility(true);
        if (!hasCheckedFirstFlow) {
            checkFirst();
            return;
        }
        if (isWaitingFirstInstallSplashFlow) {
            return;
        }
        if (dialog != null && dialog.isShow()) {
            return;
        }
        toJumpMain();
    }

    /**
     * Plays the bundled run.webp animation in ivPeople on a software layer with a transparent
     * background; passing the old controller lets Fresco reuse it when this is called again from
     * loadAdWithCallback.
     */
    private void bindAnimatedRunner() {
        if (ivPeople == null) {
            return;
        }
        ivPeople.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        ivPeople.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("asset:///run.webp"))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(ivPeople.getController())
                .setAutoPlayAnimations(true)
                .build();
        ivPeople.setController(controller);
    }

    private void updateSplashRunnerVisibility(boolean visible) {
        if (ivPeople == null) {
            return;
        }
        ivPeople.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Skips checkFirst when the activity is already finishing or destroyed.
     */
    private void triggerCheckFirstOnce() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        checkFirst();
    }

    /**
     * Cancels the fallback timer, then clears the pending action before running it so that a
     * second dispatch, from the network or the timer, does nothing.
     */
    private void dispatchServiceDataReady() {
        if (serviceInitFallbackRunnable != null) {
            handler.removeCallbacks(serviceInitFallbackRunnable);
            serviceInitFallbackRunnable = null;
        }
        Runnable action = pendingServiceDataReadyAction;
        if (action == null) {
            return;
        }
        pendingServiceDataReadyAction = null;
        action.run();
    }

    /**
     * Synchronized, with isJumpMain set before starting MainTabActivity, so the activity is
     * started and this screen finished only once, even when the timer, the ad and skip all arrive.
     */
    private synchronized void toJumpMain() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        MainTabActivity.startAct(this, 0, startedFromFirstInstall);
        finish();
    }
    private boolean isJumpMain = false;
    private boolean startedFromFirstInstall = false;
    /**
     * True, after finishing this screen, when the activity is not the task root and was started
     * from the launcher with ACTION_MAIN.
     */
    public boolean isFinish() {
        // 非任务栈根且由桌面图标启动时，直接结束当前页面
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and disposes every tracked subscription so that no late callback
        // touches this activity's views.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mSubscriptions != null) {
            for (Disposable sb : mSubscriptions) {
                if (sb != null && !sb.isDisposed()) {
                    sb.dispose();
                }
            }
            mSubscriptions.clear();
        }

        if (mAdSplashManager != null) {
            mAdSplashManager.destroy();
        }
    }

    /**
     * 获取广告容器（子类可重写）
     * 子类可根据不同广告 SDK 返回对应的容器
     */
    protected ViewGroup getAdContainer() {
        // 默认返回穿山甲容器，子类可重写以支持其他广告 SDK
        return mSplashContainer;
    }

    /**
     * 是否首次安装（子类可重写自定义逻辑）
     */
    protected boolean isFirstInstall() {
        return UserDataCacheManager.getInstance().isFirst();
    }

    /**
     * 是否允许显示开屏广告（按 AdSwitchStrategy 的 SPLASH 场景决策）
     */
    protected boolean canShowAd() {
        return canShowAd(true);
    }

    /**
     * Asks AdSwitchStrategy for the SPLASH scene and logs the decision; allowDebugDialog lets a
     * blocked decision open the debug dialog.
     */
    protected boolean canShowAd(boolean allowDebugDialog) {
        AdSwitchStrategy.Decision decision = AdSwitchStrategy.decide(this, AdStrategyManager.AdScene.SPLASH);
        AdSwitchStrategy.logDecision(decision, "SplashCSJActivity2.canShowAd");
        if (allowDebugDialog) {
            maybeShowAdBlockDebugDialog(decision);
        }
        return decision.allowed;
    }

    private void maybeShowAdBlockDebugDialog(AdSwitchStrategy.Decision decision) {
        // Acts only on a non-null blocked decision, and only once.
        if (decision == null || decision.allowed || hasShownAdBlockDebugDialog) {
            return;
        }
        if (!shouldShowAdBlockDebugDialog()) {
            return;
        }
        // The flag is set before the lifecycle check, so even a call made while finishing uses up
        // the single showing.
        hasShownAdBlockDebugDialog = true;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new AlertDialog.Builder(SplashCSJActivity2.this)
                        .setTitle("广告未展示")
                        .setMessage(buildAdBlockDebugMessage(decision))
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
    }

    /**
     * 是否显示广告未展示的调试弹窗（默认关闭）。
     */
    private boolean shouldShowAdBlockDebugDialog() {
        return false;
    }

    /**
     * 构造广告未展示调试信息（便于排查 init 是否返回 channelInfo/aesKey 且开关是否被远程挡住）。
     */
    private String buildAdBlockDebugMessage(AdSwitchStrategy.Decision decision) {
        StringBuilder sb = new StringBuilder();
        sb.append("scene=").append(decision.scene);
        sb.append("\nreason=").append(safeDebugValue(decision.reason));
        sb.append("\ndetail=").append(safeDebugValue(decision.detail));
        sb.append("\nprimaryCodeId=").append(safeDebugValue(decision.primaryCodeId));
        sb.append("\nfallbackCodeId=").append(safeDebugValue(decision.fallbackCodeId));

        // 运行期状态：用于验证 init 是否返回所需字段
        sb.append("\n\n--- 运行时状态 ---");
        ChannelInfo channelInfo = MyApplication.getInstance().getChannelInfo();
        sb.append("\nchannelInfo=").append(channelInfo == null ? "null(init未返回)" : "已获取");
        if (channelInfo != null) {
            sb.append("\nisCanGame=").append(channelInfo.isCanGame);
            sb.append("\nandroid_status=").append(channelInfo.android_status);
            sb.append("\nandroid_version=").append(channelInfo.android_version);
        }
        String aesKey = MyApplication.getInstance().getAeskey();
        sb.append("\naeskey=").append(aesKey == null || aesKey.isEmpty() ? "空(init未返回)" : "已获取");
        sb.append("\nisLookPrivate=").append(UserDataCacheManager.getInstance().isLookPrivate());
        sb.append("\nAdRiskControl=").append(AdRiskControl.shouldShowAd(this));
        sb.append("\nBuildConfig.VERSION=").append("6.0.9");
        return sb.toString();
    }

    /**
     * Maps null or empty strings to "-" so blank fields stay visible in the message.
     */
    private String safeDebugValue(String value) {
        return (value == null || value.length() == 0) ? "-" : value;
    }

    /**
     * 启动开屏广告流程（使用 SplashConfig 配置）
     */
    protected void startSplashFlow() {
        isWaitingFirstInstallSplashFlow = false;
        if (!canShowAd()) {
            Log.d(TAG, "广告开关已关闭，直接进入主页");
            goToMainActivityAfterServiceReady();
            return;
        }

        // 根据是否首次安装选择超时策略
        long effectiveTimeout = isFirstInstall() ? config.getFirstInstallTimeout() : config.getLoadTimeout();
        Log.d(TAG, "开屏广告超时设置: " + effectiveTimeout + "ms, "
                + "首次安装: " + isFirstInstall());

        // 启动流程：SDK 检测 → 广告加载
        // 使用 SplashConfig 中的 startDelay
        handler.postDelayed(this::checkSdkInitAndLoad, config.getStartDelay());
    }

    /**
     * 检测 SDK 初始化并加载广告（轮询 + 超时兜底）
     */
    protected void checkSdkInitAndLoad() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // 1. 检测 SDK 是否已初始化
        if (TTAdSdk.isSdkReady()) {
            Log.d(TAG, "SDK 初始化完成，开始加载广告");
            loadAndShowAd();
            return;
        }

        // 2. SDK 未初始化，注册初始化完成回调（只注册一次）
        if (initRetryCount == 0) {
            registerSdkCallback();
        }

        // 3. 轮询检测（直到超过最大尝试次数或 SDK 完成）
        if (initRetryCount < config.getSdkInitMaxRetries()) {
            Log.w(TAG, "SDK 未就绪，等待重试... (" + initRetryCount + "/" + config.getSdkInitMaxRetries() + ")");
            initRetryCount++;
            initCheckRunnable = this::checkSdkInitAndLoad;
            handler.postDelayed(initCheckRunnable, config.getSdkInitCheckInterval());
        } else {
            // 4. 轮询超时，直接尝试加载广告
            Log.e(TAG, "SDK 初始化轮询超时，尝试加载广告");
            loadAndShowAd();
        }
    }

    /**
     * 加载并展示广告
     */
    protected void loadAndShowAd() {
        // 防重复调用
        if (hasJumped) {
            Log.d(TAG, "已触发过广告加载，忽略重复调用");
            return;
        }
        hasJumped = true;

        // 双重检查广告启用状态
        if (!canShowAd()) {
            Log.d(TAG, "广告开关已关闭，直接跳转主页");
            goToMainActivity();
            return;
        }

        // 获取广告容器
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            Log.e(TAG, "广告容器为空，跳转主页");
            goToMainActivity();
            return;
        }

        // 创建广告加载器
        adLoader = new SplashAdLoader(this, adContainer, config);
        // When the ad starts showing, the runner is hidden and any timeout is cancelled; when it
        // completes, the runner returns and the flow goes to the main screen.
        adLoader.setCallback(new SplashAdLoader.Callback() {
            @Override
            public void onAdShowStart() {
                Log.d(TAG, "广告开始展示，取消全局超时");
                cancelTimeout();
                updateSplashRunnerVisibility(false);

                // 通知子类广告展示成功
                onAdShowSuccess();
            }

            @Override
            public void onAdComplete() {
                Log.d(TAG, "广告展示完成，跳转主页");
                updateSplashRunnerVisibility(true);
                goToMainActivity();
            }
        });

        // 设置广告加载失败回调（调试时显示弹窗提示）
        adLoader.setAdLoadFailCallback(new SplashAdLoader.AdLoadFailCallback() {
            @Override
            public void onAllAdLoadFailed(String errorMsg) {
                Log.e(TAG, "所有广告加载失败: " + errorMsg);
                // 仅排查时可显示弹窗；默认关闭，避免普通用户看到调试提示。
                if (shouldShowAdBlockDebugDialog() && !hasShownAdBlockDebugDialog) {
                    hasShownAdBlockDebugDialog = true;
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            new AlertDialog.Builder(SplashCSJActivity2.this)
                                    .setTitle("广告加载失败")
                                    .setMessage(errorMsg)
                                    .setPositiveButton("知道了", null)
                                    .show();
                        }
                    });
                }
            }
        });

        adLoader.loadAndShow();
    }

    /**
     * 注册 SDK 初始化完成回调
     */
    protected void registerSdkCallback() {
        Log.d(TAG, "注册 SDK 初始化回调...");
        SplashAdLoader.setSdkInitCallback(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "SDK 初始化回调：成功");
                handler.post(() -> {
                    // 检查状态，防止重复加载
                    if (!isFinishing() && !isDestroyed() && !hasJumped) {
                        // 取消轮询
                        if (initCheckRunnable != null) {
                            handler.removeCallbacks(initCheckRunnable);
                        }
                        loadAndShowAd();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "SDK 初始化回调：失败 code=" + code + ", msg=" + msg);
                handler.post(() -> {
                    // 检查状态，防止重复加载
                    if (!isFinishing() && !isDestroyed() && !hasJumped) {
                        // SDK 初始化失败也要尝试加载广告
                        loadAndShowAd();
                    }
                });
            }
        });
    }

    /**
     * 取消兜底超时（广告开始展示后调用）
     */
    protected void cancelTimeout() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 广告展示成功回调（子类可选重写，用于记录统计等）
     */
    protected void onAdShowSuccess() {
    }

    protected int getLayoutResId() {
        return R.layout.activity_csj_splash;
    }

    /**
     * Logs only whether the AES key is present, not its value, plus a few channel fields, writing
     * "null" when the channel info is missing.
     */
    private String buildInitSuccessLog(String scene, InitResp initResp) {
        ChannelInfo channelInfo = initResp == null ? null : initResp.channelInfo;
        return scene + " success: "
                + "aesKey=" + (initResp != null && !TextUtils.isEmpty(initResp.aesKey) ? "ready" : "empty")
                + ", channelInfo=" + (channelInfo == null ? "null" : "ready")
                + ", isCanGame=" + (channelInfo == null ? "null" : channelInfo.isCanGame)
                + ", android_status=" + (channelInfo == null ? "null" : channelInfo.android_status)
                + ", channel=" + (channelInfo == null ? "null" : channelInfo.channel);
    }

    /**
     * Adds the server error code when the failure is an ESRetrofitUtil.APIException.
     */
    private String buildInitFailureLog(String scene, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append(scene).append(" failed: type=")
                .append(e == null ? "null" : e.getClass().getName())
                .append(", message=")
                .append(e == null ? "null" : e.getMessage());
        if (e instanceof ESRetrofitUtil.APIException) {
            ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
            sb.append(", code=").append(apiException.code);
        }
        return sb.toString();
    }

}
