/*
 * Runs the launch screen. It shows a logo and a 20-step progress bar, fetches init data (and the
 * IP location when none is cached), settles first-run consent, loads a CSJ splash ad, and finally
 * opens MainTabActivity. Control passes through timers and network callbacks in this order:
 * initData, loadServiceData, checkFirst, loadAdWithCallback, delayLoadAd, loadAd, loadSplashAdN.
 * The package's listener classes chain further KS and CSJ splash requests through
 * requestSplashScreenAd, requestSplashScreenKSAd, requestSplashScreenKS9Ad, NewKSLoad and
 * NewKSLoadAdA. Each subscription made here is added to mSubscriptions and disposed in onDestroy,
 * and the mAdLoadStarted and isJumpMain flags let ad loading and the main-screen jump happen at
 * most once.
 */
package com.dorrevik.tskj.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.TTAdManagerHolder;
import com.dorrevik.tskj.config.UIUtils;
import com.dorrevik.tskj.config.manager.AdSplashManager;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.ChannelInfoAndLocationInfo;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.net.resp.RedDeviceCheckResp;
import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.OaidHelper;
import com.dorrevik.tskj.widget.dialog.PermissionRequestDialog;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.today.step.lib.TodayStepManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 穿山甲开屏页
 */
public class SplashCSJActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {
    private static final int AD_TIME_OUT = 3000;
    /**
     * Package-visible so the splash listener classes can reach it. A CSJ render success clears it
     * and adds the ad view, while each KS load adds its view without clearing.
     */
    @BindView(R.id.splash_container_csj)
    FrameLayout mSplashContainer;
    @BindView(R.id.splash_container_tx)
    FrameLayout mSplashContainerTx;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private static final String TAG = "SplashActivity";
    private final String mCodeId = "YOUR_CSJ_CODE_ID";
    private final boolean mIsExpress = false;
    private final boolean isCSJJump = false;
    /**
     * Loader created by loadSplashAdN for the main CSJ splash; onDestroy destroys it.
     */
    private AdSplashManager mAdSplashManager;
    /**
     * Loader for the CSJ fallback splash. requestSplashScreenAd destroys the previous loader
     * before replacing it, and onDestroy destroys the current one.
     */
    private AdSplashManager mAdSplashManagerT;
    private final int time = 3;
    private final int time1 = 4;

    @BindView(R.id.activity_csj_splash_ivLogo)
    ImageView ivlogo;
    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView tvFuli;
    @BindView(R.id.activity_csj_splash_tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_csj_splash_tvDes)
    TextView tvDes;
    @BindView(R.id.splash_container_skip)
    TextView tvSkip;
    @BindView(R.id.activity_csj_splash_iv_people)
    ImageView ivPeople;
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    /**
     * Every subscription this activity starts is collected here so onDestroy can dispose all of
     * them. The same-package listeners also pass the list to AdCommonBizUtils.uploadRegister when
     * an ad is clicked, which is why it is not private.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @OnClick({R.id.splash_container_skip})
    public void onViewClicked(View view) {
        int id = view.getId();
        // On a first run it calls initConfig first, as both consent dialog buttons do before
        // leaving, and then jumps. The jump is guarded, so a later ad close or timer cannot start
        // the main screen a second time.
        if (id == R.id.splash_container_skip) {
            //跳过的，走的正常流程
            if (UserDataCacheManager.getInstance().isFirst()) {
                //第一次进入
                MyApplication.getInstance().initConfig();
            }
            goToMainActivity();
        }
    }


    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base class supplied a CommonTitleBarHelp; any
        // other helper type leaves the bar as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * 穿山甲SDK初始化结果回调，成功或失败后都加载广告
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
        // Registered by loadAdWithCallback when the CSJ SDK is not ready, and replaced with null
        // in onDestroy. Both outcomes post delayLoadAd through a 10 ms timer observed on the main
        // thread, so the load runs on the UI thread whichever thread the SDK calls back on.
        // delayLoadAd's flag stops a second load if the 300 ms timer already started one.
        @Override
        public void success() {
            Log.i(TAG, "mSettingConfigCallback success");
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            delayLoadAd();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }

        @Override
        public void fail(int code, String msg) {
            // A failed init still tries to load the ad, exactly as success does.
            Log.e(TAG, "init fail" + code + msg);
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            delayLoadAd();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }
    };


    @Override
    protected void initData() {
        MyApplication.getInstance().setStartFloat(false);
        int temp = 0;
        // Reads an icon resource id from this activity's COMMON_APP_ICON meta-data. A missing key
        // gives 0, and a missing bundle throws and is caught, leaving temp at 0, so in both cases
        // the layout's own logo stays.
        try {
            temp = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getInt("COMMON_APP_ICON");
        } catch (Exception e) {
        }
        if (temp != 0) {
            ivlogo.setImageResource(temp);
        }

        // The interval emits 0, 1, 2, … starting at time 0, one value per second, and each value n
        // sets progress n. The bar therefore reaches its maximum of 20 after 20 s. The ticks
        // continue until onDestroy disposes the subscription.
        pbStep.setMax(20);
        mSubscriptions.add(
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(@NonNull Long aLong) {
                                pbStep.setProgress(Integer.parseInt(String.valueOf(aLong)));
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
        loadServiceData();
    }

    /**
     * 加载服务器接口数据
     */
    private void loadServiceData() {
        // The IP lookup runs only when no location is cached. In that case init and the lookup run
        // together; zip emits once both have answered and fails as soon as either one fails.
        if (UserDataCacheManager.getInstance().getLocationIP() == null) {
            mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().init(),
                    ESRetrofitWrapper.getInstance().getLocationByIP(),
                    new BiFunction<InitResp, IPLocation, ChannelInfoAndLocationInfo>() {
                        @Override
                        public ChannelInfoAndLocationInfo apply(@NonNull InitResp initResp, @NonNull IPLocation ipLocation) throws Exception {
                            if (initResp != null) {
                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                Long nowTime = System.currentTimeMillis() / 1000;
                                MyApplication.getInstance().setDiffTime(nowTime - initResp.timestamp);
                            }
                            ChannelInfoAndLocationInfo info = new ChannelInfoAndLocationInfo();
                            info.channel = initResp.channelInfo;
                            info.ipLocation = ipLocation;
                            return info;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChannelInfoAndLocationInfo>() {
                        // On success it caches the location when the location is usable, stores
                        // the channel info and moves on to checkFirst.
                        @Override
                        public void accept(ChannelInfoAndLocationInfo info) throws Exception {
                            //成功
                            ChannelInfo channelInfo = info.channel;
                            IPLocation ipLocation = info.ipLocation;
                            locationIpData(ipLocation);
                            MyApplication.getInstance().setChannelInfo(channelInfo);
                            checkFirst();
                        }
                    }, new Consumer<Throwable>() {
                        // When the combined request fails, init is retried on its own so the key
                        // and channel info can still be set. Both its success and its failure
                        // reach checkFirst, so startup continues even when every request fails.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //单独获取数据
                            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init()
                                    .subscribe(new Consumer<InitResp>() {
                                        @Override
                                        public void accept(InitResp initResp) throws Exception {
                                            if (initResp != null) {
                                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                                Long nowTime = System.currentTimeMillis() / 1000;
                                                MyApplication.getInstance().setDiffTime(nowTime - initResp.timestamp);
                                            }
                                            MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                                            checkFirst();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            checkFirst();
                                        }
                                    }));
                        }
                    }));
        } else {
            // With a location already cached only init is fetched. As in the retry above, a
            // failure still continues to checkFirst.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init()
                    .subscribe(new Consumer<InitResp>() {
                        @Override
                        public void accept(InitResp initResp) throws Exception {
                            if (initResp != null) {
                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                Long nowTime = System.currentTimeMillis() / 1000;
                                MyApplication.getInstance().setDiffTime(nowTime - initResp.timestamp);
                            }
                            MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                            checkFirst();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            checkFirst();
                        }
                    }));
        }
    }

    /**
     * 检测第1次
     */
    private void checkFirst() {
        //判断用户是否是第一次进应用, 首次进入需要弹出权限说明
        if (UserDataCacheManager.getInstance().isFirst()) {
            // On a first run dialog is null, so the consent dialog is built and shown once. A
            // later checkFirst call, made while the dialog already exists, skips the dialog and
            // continues as if consent had been given.
            if (dialog == null) {
                dialog = new PermissionRequestDialog(mContext);
                dialog.setOnClickSubmitListener(new PermissionRequestDialog.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Submit waits 50 ms, then runs initConfig and loadAdWithCallback on the
                        // main thread.
                        mSubscriptions.add(Observable.timer(50, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                                    @Override
                                    public void onNext(@NonNull Long aLong) {
                                        MyApplication.getInstance().initConfig();
                                        loadAdWithCallback();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                })
                        );
                    }

                    @Override
                    public void onClickClose() {
                        UserDataCacheManager.getInstance().setLookPrivate();
                        MyApplication.getInstance().initConfig();
                        goToMainActivity();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(dialog)
                        .show();
            } else {
                MyApplication.getInstance().initConfig();
                loadAdWithCallback();
            }
        } else {
            loadAdWithCallback();
        }

        // Runs after every branch above: the skip label is hidden when isCanGame is true and shown
        // otherwise.
        tvSkip.setVisibility(MyApplication.getInstance().isCanGame() ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs once consent is settled. It sets the splash texts, sends the next-day reports, checks
     * the device status and SIM login support, and then schedules two timers that start the ad.
     * The 100 ms timer loads at once if the CSJ SDK is ready and otherwise registers
     * mSettingConfigCallback. The 300 ms timer loads anyway if the SDK is still not ready.
     * delayLoadAd lets only the first of these through.
     */
    private void loadAdWithCallback() {

        if (MyApplication.getInstance().isCanGame()) {
            tvFuli.setText("运动福利加载中...");
            tvTitle.setText("运动走路计步器");
            tvDes.setText("天天运动，天天领祝福");
        }

        // The next-day reports go out only when isCanGame is true; each helper is handed
        // mSubscriptions, the list that onDestroy disposes.
        if (MyApplication.getInstance().isCanGame()) {
            //次日留存上传
            ApiCallBackUtils.uploadTouTiaoNextDayData(mSubscriptions);
            AdCommonBizUtils.uploadVivoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadQQActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadOppoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadiaoMiActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadiaoMiActiveNextDayMore(mSubscriptions);
        }

        CommonImageLoader.getInstance().load(R.mipmap.icon_people_walk)
                .error(R.mipmap.icon_people_walk)
                .placeholder(R.mipmap.icon_people_walk)
                .into(ivPeople);
        // Status 0 means the device has not been checked yet. The result is cached as 1 for red, 2
        // for not red and 3 when the check fails, so any later run with a nonzero status skips
        // this request.
        if (UserDataCacheManager.getInstance().getRedDeviceStatus() == 0) {
            //没有检查过，就检查是否为红号
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().isRedDevice(mContext)
                    .subscribe(new Consumer<RedDeviceCheckResp>() {
                        @Override
                        public void accept(RedDeviceCheckResp redDeviceCheckResp) throws Exception {
                            if (redDeviceCheckResp.isRed) {
                                UserDataCacheManager.getInstance().setRedDeviceStatus(1);
                            } else {
                                //检查成功是白号
                                UserDataCacheManager.getInstance().setRedDeviceStatus(2);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //检查失败
                            UserDataCacheManager.getInstance().setRedDeviceStatus(3);
                        }
                    }));
        }

        if (MyApplication.getInstance().isCanGame()) {
            //一键登录检测是否有sim卡
            PhoneNumberAuthHelper mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    hideLoadDialog();
                    //检测到支持
                    Log.i("login_tag", "onTokenSuccess checkEnvAvailable：" + s);
                    UserDataCacheManager.getInstance().setSIMScardEnable(true);
                }

                @Override
                public void onTokenFailed(String s) {
                    hideLoadDialog();
                    Log.e("login_tag", "onTokenFailed checkEnvAvailable：" + s);
                    //检测到不支持.如果是无卡的话就不支持
                    UserDataCacheManager.getInstance().setSIMScardEnable(!s.contains("600007"));
                }
            });

            mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
            mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        }

        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // When the SDK is already initialised the ad loads now; otherwise the
                        // callback is registered so the init result triggers the load. With
                        // isCanGame false the screen goes straight to main.
                        if (MyApplication.getInstance().isCanGame()) {
                            if (TTAdManagerHolder.isIsInitSuccess()) {
                                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                                delayLoadAd();
                            } else {
                                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                                TTAdManagerHolder.setInitCallback(mSettingConfigCallback);
                            }
                        } else {
                            goToMainActivity();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );

        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Acts only if the SDK is still not initialised at 300 ms, so a slow init
                        // cannot hold the screen. If the SDK became ready in between, this timer
                        // does nothing and the load relies on the earlier path or the registered
                        // callback.
                        if (!TTAdManagerHolder.isIsInitSuccess()) {
                            if (MyApplication.getInstance().isCanGame()) {
                                delayLoadAd();
                            } else {
                                // With isCanGame false both timers reach goToMainActivity;
                                // isJumpMain makes the second call return at once.
                                goToMainActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    private void locationIpData(IPLocation ipLocation) {
        // The location is cached only when status is 1 and the first ';'-separated part of
        // rectangle holds at least two ','-separated values. For example, "a,b;c,d" gives "a,b",
        // which is cached, while "a;b" gives "a", which is not.
        if (ipLocation.status == 1) {
            String city = ipLocation.city;
            String rectangle = ipLocation.rectangle;
            String[] split = rectangle.split(";");
            if (split.length > 0) {
                String[] split1 = split[0].split(",");
                if (split1.length > 1) {
                    try {
                        UserDataCacheManager.getInstance().setLocationIP(ipLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Set by delayLoadAd. Every caller runs in a timer callback observed on the main thread, so
     * checks and sets of this flag do not interleave.
     */
    private boolean mAdLoadStarted = false;

    private void delayLoadAd() {
        // Only the first of the 100 ms timer, the 300 ms timer and mSettingConfigCallback reaches
        // loadAd; later calls return here.
        if (mAdLoadStarted) {
            return;
        }
        mAdLoadStarted = true;
        loadAd();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_csj_splash;
    }

    private PermissionRequestDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }


    /**
     * Requests the OAID only when none is cached. This activity is the AppIdsUpdater, so the
     * result arrives in onIdsValid. An exception from the helper is logged and ignored, so the ad
     * step still runs.
     */
    private void loadAd() {

        try {
            if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
                OaidHelper oaidHelper = new OaidHelper(this);
                oaidHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载广告
        if (MyApplication.getInstance().isCanGame()) {
            // The step counter service starts only on the ad path; with isCanGame false the screen
            // goes straight to main.
            TodayStepManager.startTodayStepService(getApplication());
            loadSplashAd();
        } else {
            goToMainActivity();
        }
    }


    /**
     * 权限校验
     */
    private void checkAndRequestPermission() {
        // When nothing is missing it loads the splash, or jumps to main depending on isCanGame.
        // Otherwise it requests the missing permissions with request code 1024, the code
        // onRequestPermissionsResult matches.
        List<String> lackedPermission = new ArrayList<String>();

        if (lackedPermission.size() == 0) {
            if (MyApplication.getInstance().isCanGame()) {
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Returns false at the first denied entry; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, shows a toast and finishes the activity without
        // opening the main screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (MyApplication.getInstance().isCanGame()) {
                loadSplashAd();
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


    private void loadSplashAd() {
        // Entry point for the CSJ splash; the call passes straight through loadSplashAdNRateKS to
        // loadSplashAdN.
        loadSplashAdNRateKS();
    }

    private void loadSplashAdNRateKS() {
        loadSplashAdN();
    }

    private AdSplashManager mAdSplashManagerRate = null;


    private void loadSplashAdN() {
        // Every outcome of this CSJ splash ends at the main screen: a load failure, a render
        // failure, or closing the ad. A render success detaches the ad view from any previous
        // parent, clears the container and adds the view, because addView rejects a view that
        // still has a parent.
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess2");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail2" + error.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                final View splashView = ad.getSplashView();
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                //把开屏广告view添加到容器中
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail2");
                goToMainActivity();
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int type) {
                goToMainActivity();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }
        });
        mAdSplashManager.loadSplashAd("YOUR_SPLASH_AD_ID");
    }


    /**
     * 快手开屏广告位
     */
    private static final long KS_SPLASH_POS_ID = 17294000001L;

    /**
     * CSJ splash that falls back to the KS chain: load or render failure calls
     * requestSplashScreenKSAd, closing the ad goes to the main screen.
     */
    final void requestSplashScreenAd() {
        // The earlier fallback loader is destroyed before the field is replaced, so at most one is
        // held and onDestroy destroys that one.
        if (mAdSplashManagerT != null) {
            mAdSplashManagerT.destroy();
        }
        mAdSplashManagerT = new AdSplashManager(this, new CsjSplashKsFallbackListener(this), new CsjSplashCloseListener(this));
        mAdSplashManagerT.loadSplashAd("YOUR_SPLASH_AD_ID");
    }

    /**
     * KS splash whose load or show error moves on to requestSplashScreenKS9Ad; when it ends,
     * NewKSLoad shows the next one.
     */
    final void requestSplashScreenKSAd() {
        loadKsSplashAd(new KsSplashListenerB(this));
    }

    /**
     * Last KS splash of the fallback chain: any end leads to the main screen.
     */
    final void requestSplashScreenKS9Ad() {
        loadKsSplashAd(new KsSplashMainListener(this));
    }

    /**
     * The KS splash after one has ended: a load error leads to the main screen, its end to
     * NewKSLoadAdA.
     */
    final void NewKSLoad() {
        loadKsSplashAd(new KsSplashListenerC(this));
    }

    /**
     * The KS splash after NewKSLoad's: its end leads to the main screen, an error back to
     * requestSplashScreenKSAd.
     */
    final void NewKSLoadAdA() {
        loadKsSplashAd(new KsSplashListenerA(this));
    }

    /**
     * Without a KS load manager the listener gets the load error, so its own fallback runs.
     */
    private void loadKsSplashAd(KsLoadManager.SplashScreenAdListener listener) {
        // Once the activity is finishing nothing is requested and no listener method runs, so the
        // fallback chain stops here.
        if (isFinishing()) {
            return;
        }
        if (KsAdSDK.getLoadManager() == null) {
            listener.onError(0, "ks sdk not ready");
            return;
        }
        // Every KS request uses the same KS_SPLASH_POS_ID; only the listener passed in decides
        // where the chain goes next.
        KsScene scene = new KsScene.Builder(KS_SPLASH_POS_ID).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, listener);
    }

    final void goToMainActivity() {
        // Package-visible so the listeners can call it. Many paths reach it, including both
        // timers, the ad close, the skip label and the dialog close. When isFinish has already
        // finished this launcher duplicate, no main screen is started.
        if (isFinish()) {
            return;
        }
        toJumpMain();
    }

    private boolean isJumpMain = false;

    private synchronized void toJumpMain() {
        // Together with synchronized, this flag means only the first call starts MainTabActivity
        // with 0 and finishes the splash; any later call returns at once.
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        MainTabActivity.startAct(this, 0);
        finish();
    }

    /**
     * 当前页不是任务栈根，且由桌面图标启动时，直接结束当前页
     */
    public boolean isFinish() {
        // All four conditions must hold, for example when the app is already running beneath this
        // activity and the launcher icon is tapped again. The method calls finish itself, so
        // goToMainActivity only needs to return.
        if (!isTaskRoot() //当前应用中Activity已启动
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) //Intent含CATEGORY_LAUNCHER
                && getIntent().getAction() != null // 当前Intent的Action值
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) { //开屏页面Activity的action值
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registered init callback is replaced with null so a later SDK result no longer
        // reaches mSettingConfigCallback. Then the dialog is dismissed, every tracked subscription
        // is disposed, which stops the progress interval and any pending timers, and both CSJ
        // loaders are destroyed.
        TTAdManagerHolder.setInitCallback(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        if (mAdSplashManager != null) {
            mAdSplashManager.destroy();
        }
        if (mAdSplashManagerT != null) {
            mAdSplashManagerT.destroy();
        }
    }

    @Override
    public void onIdsValid(String oaid) {
        // The OAID is cached on the UI thread whatever thread delivers it; loadAd asks for it only
        // when the cache is empty.
        runOnUiThread(() -> {
            Log.i("dddddddd", "oaid: " + oaid);
            UserDataCacheManager.getInstance().setOaid(oaid);
        });
    }

    private void showToast(String msg) {
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // This screen uses no presenter or view contract, so the template receives null for both.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
