/*
 * Runs the app's launch screen: it animates a progress bar, fetches startup data from the server,
 * asks for consent on a first launch, then shows up to two splash ads in a row before opening
 * MainTabActivity. loadServiceData stores the AES key, clock offset and channel info, and each of
 * its success or error paths ends in checkFirst, which leads to loadAdWithCallback. Two timers
 * there start the first ad stage through delayLoadAd, either once the ad SDK reports ready or
 * after 300 ms. Each ending of the first stage calls goToMainActivity, which starts a second
 * stage; that stage ends in toJumpMain, whose flag lets the main screen open only once. All Rx
 * work is kept in mSubscriptions and disposed in onDestroy.
 */
package com.fentelor.pedometer.activity;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.TTAdManagerHolder;
import com.fentelor.pedometer.config.UIUtils;
import com.fentelor.pedometer.config.manager.AdSplashManager;
import com.fentelor.pedometer.data.entity.ChannelInfo;
import com.fentelor.pedometer.data.entity.ChannelInfoAndLocationInfo;
import com.fentelor.pedometer.data.entity.IPLocation;
import com.fentelor.pedometer.net.ESRetrofitWrapper;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.resp.InitResp;
import com.fentelor.pedometer.net.resp.RedDeviceCheckResp;
import com.fentelor.pedometer.utils.AdCommonBizUtils;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.utils.OaidHelper;
import com.fentelor.pedometer.widget.dialog.PermissionRequestDialog;
import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OaidHelper.AppIdsUpdater so that the helper created in loadAd can hand the device id
 * back through onIdsValid.
 */
public class SplashCSJActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {
    private static final String TAG = "SplashActivity";
    private static final int AD_TIME_OUT = 3000;
    @BindView(R.id.ivlogo)
    ImageView ivlogo;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fuli)
    TextView tvFuli;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    //开屏容器
    @BindView(R.id.splash_container_tx)
    FrameLayout mSplashContainerTx;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private final String mCodeId = "887563345";
    private final boolean mIsExpress = false;//是否请求模板广告
    private final boolean isCSJJump = false;//是否请求是穿山甲跳转

    private TTAdManager ttAdManager;
    private final int time = 3, time1 = 4;
    /**
     * Holds the Rx subscriptions started here: timers, network calls, and the lists handed to the
     * upload helpers. onDestroy can then dispose them together. Entries are only added, never
     * removed, until that final clear.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    private boolean mForceGoMain;
    //开屏广告加载次数
    private int loadAdTimes = 0;

    /**
     * Returns null because this screen runs without a presenter or IView; its flow lives in this
     * activity's own methods.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    @Override
    protected void initTitleBar() {
        // Keeps the helper only when it is a CommonTitleBarHelp. Any other helper type leaves
        // mCommonTitleBarHelp null, and nothing is hidden.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * Skip button handler. On a first launch initConfig is called here as well, because the user
     * can skip before the consent path in checkFirst has run it. goToMainActivity may still show
     * the second ad stage when isCanGame() is true.
     */
    @OnClick(R.id.tv_skip)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_skip) {
            //如果第一次进入
            if (UserDataCacheManager.getInstance().isFirst()) {
                //初始化sdk配置项
                MyApplication.getInstance().initConfig();
            }
            goToMainActivity();

        }
    }

    @Override
    protected void initData() {
        MyApplication.getInstance().setStartFloat(false);
        // Reads an optional icon from this activity's manifest meta-data key COMMON_APP_ICON. A
        // missing key gives 0. A missing meta-data bundle or any lookup failure is caught and also
        // leaves 0, so the layout's own logo stays.
        int resourceId = 0;
        try {
            resourceId = getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA).metaData.getInt("COMMON_APP_ICON");
        } catch (Exception e) {
        }
        if (resourceId != 0) {
            ivlogo.setImageResource(resourceId);
        }

        // With a max of 20 and one tick per second, the bar fills after 20 seconds. interval emits
        // 0 at once, so the bar starts empty. The stream never completes by itself and only stops
        // when onDestroy disposes it.
        pbStep.setMax(20);
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Converts the Long tick to int through its decimal text; for example, 7L
                        // becomes "7" and then 7.
                        pbStep.setProgress(Integer.parseInt(String.valueOf(aLong)));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        loadServiceData();
    }


    /**
     * Fetches the init response (AES key, server timestamp, channel info). When no IP location is
     * cached yet, it also fetches that location in parallel. Each success or error path below
     * calls checkFirst, so the launch continues even when the network fails.
     */
    private void loadServiceData() {
        //如果获取到这个IP位置了，就不进行联网获取了
        if (UserDataCacheManager.getInstance().getLocationIP() == null) {
            // zip emits only after both requests succeed. An error from either one goes to the
            // error consumer below, which retries the init call alone.
            mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().init(), ESRetrofitWrapper.getInstance().getLocationByIP(), new BiFunction<InitResp, IPLocation, ChannelInfoAndLocationInfo>() {
                @Override
                public ChannelInfoAndLocationInfo apply(@NonNull InitResp initResp, @NonNull IPLocation ipLocation) throws Exception {
                    if (initResp != null) {
                        // The same AES key is stored both on the application object and in
                        // UserDataCacheManager's temporary slot.
                        MyApplication.getInstance().setAeskey(initResp.aesKey);
                        UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                        // This is the clock offset in seconds between device and server. A device
                        // time of 1,050 s against a server timestamp of 1,000 gives a diff of 50,
                        // so a positive value means the device clock is ahead.
                        Long localTimeStr = System.currentTimeMillis() / 1000;
                        Long diffTime = localTimeStr - initResp.timestamp;
                        MyApplication.getInstance().setDiffTime(diffTime);
                    }

                    // Channel and location travel together in ChannelInfoAndLocationInfo so that
                    // the main-thread consumer can apply both in one step.
                    ChannelInfoAndLocationInfo channelInfoAndLocationInfo = new ChannelInfoAndLocationInfo();
                    channelInfoAndLocationInfo.channel = initResp.channelInfo;
                    channelInfoAndLocationInfo.ipLocation = ipLocation;
                    return channelInfoAndLocationInfo;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChannelInfoAndLocationInfo>() {
                @Override
                public void accept(@NonNull ChannelInfoAndLocationInfo channelInfoAndLocationInfo) throws Exception {
                    ChannelInfo channel = channelInfoAndLocationInfo.channel;
                    IPLocation ipLocation = channelInfoAndLocationInfo.ipLocation;
                    // The location is cached only if it passes the checks in locationIpData.
                    // Otherwise the null check at the top of loadServiceData requests it again on
                    // the next run.
                    locationIpData(ipLocation);
                    MyApplication.getInstance().setChannelInfo(channel);
                    checkFirst();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // Fallback after the combined request fails. The init call is retried without
                    // the location, so the AES key and channel can still be set, while the
                    // location stays uncached.
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init().subscribe(new Consumer<InitResp>() {
                        @Override
                        public void accept(InitResp initResp) throws Exception {
                            if (initResp != null) {
                                MyApplication.getInstance().setAeskey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                Long localTimeStr = System.currentTimeMillis() / 1000;
                                Long diffTime = localTimeStr - initResp.timestamp;
                                MyApplication.getInstance().setDiffTime(diffTime);
                            }
                            MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                            checkFirst();

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Even with both attempts failed, checkFirst still runs, without
                            // updating the key, clock offset or channel.
                            throwable.printStackTrace();
                            checkFirst();
                        }
                    }));
                }
            }));
        } else {
            // With a cached location, only the init call is made. No scheduler is applied to this
            // subscription, so its consumers run on whatever thread the returned Observable emits
            // on.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init().subscribe(new Consumer<InitResp>() {
                @Override
                public void accept(InitResp initResp) throws Exception {
                    if (initResp != null) {
                        MyApplication.getInstance().setAeskey(initResp.aesKey);
                        UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                        Long localTimeStr = System.currentTimeMillis() / 1000;
                        Long diffTime = localTimeStr - initResp.timestamp;
                        MyApplication.getInstance().setDiffTime(diffTime);
                    }
                    MyApplication.getInstance().setChannelInfo(initResp.channelInfo);
                    checkFirst();

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    checkFirst();
                }
            }));
        }
    }

    /**
     * Consent dialog, built once on the first pass through checkFirst during a first launch. A
     * later pass finds it set and goes straight to initConfig and the ads. onDestroy dismisses and
     * clears it.
     */
    private PermissionRequestDialog dialog;

    /**
     * Gate before SDK setup. On a first launch the user must accept the dialog, which then calls
     * initConfig and loadAdWithCallback; closing it shows a toast and finishes the activity.
     * Launches that are not the first go straight to loadAdWithCallback.
     */
    private void checkFirst() {
        if (UserDataCacheManager.getInstance().isFirst()) {
            if (dialog == null) {
                dialog = new PermissionRequestDialog(mContext);
                dialog.setOnClickSubmitListener(new PermissionRequestDialog.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Runs the SDK setup and ad loading on the main thread 50 ms after the
                        // click, rather than inside the click callback itself.
                        mSubscriptions.add(Observable.timer(50, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                                    @Override
                                    public void onNext(@NonNull Long aLong) {
                                        //初始化sdk配置项
                                        MyApplication.getInstance().initConfig();

                                        // Called after initConfig, so the SDK configuration is in
                                        // place before the ad timers in loadAdWithCallback start.
                                        loadAdWithCallback();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }

                    @Override
                    public void onClickClose() {
                        // Declining ends the launch. finish leads to onDestroy, which disposes the
                        // pending Rx work and the dialog.
                        Toast.makeText(getApplicationContext(), "阅读并同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                // XPopup shows the custom dialog. This happens only on the pass that created it.
                new XPopup.Builder(mContext)
                        .asCustom(dialog)
                        .show();
            } else {
                //初始化sdk配置项
                MyApplication.getInstance().initConfig();
                loadAdWithCallback();
            }

        } else {
            loadAdWithCallback();
        }
    }

    /**
     * 带回调的开屏广告弹窗
     */
    private void loadAdWithCallback() {
        // These texts are set only when isCanGame() is true; otherwise the layout's own texts
        // stay.
        if (MyApplication.getInstance().isCanGame()) {
            tvFuli.setText("运动福利加载中...");
            tvTitle.setText("乐乐走路计步器");
            tvDes.setText("天天运动，天天领红包");
        }

        if (MyApplication.getInstance().isCanGame()) {
            // The next-day activity reports run only when isCanGame() is true. Each helper is
            // handed mSubscriptions, the list that onDestroy disposes.
            ApiCallBackUtils.uploadTouTiaoNextDayData(mSubscriptions);
            AdCommonBizUtils.uploadVivoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadOppoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadiaoMiActiveNextDay(mSubscriptions);
        }


        // The guide image is also its own placeholder and error image, so the same picture shows
        // while loading and after a failure.
        CommonImageLoader.getInstance().load(R.mipmap.icon_guide_1).error(R.mipmap.icon_guide_1).placeholder(R.mipmap.icon_guide_1).into(ivPeople);
        // Red-device status 0 means not yet checked. The server answer stores 1 (red) or 2 (not
        // red), and any error stores 3. Every outcome therefore leaves a nonzero value, and later
        // calls skip the request.
        if (UserDataCacheManager.getInstance().getRedDeviceStatus() == 0) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().isRedDevice(mContext).subscribe(new Consumer<RedDeviceCheckResp>() {
                @Override
                public void accept(RedDeviceCheckResp resp) throws Exception {
                    if (resp.isRed) {
                        UserDataCacheManager.getInstance().setRedDeviceStatus(1);
                    } else {
                        UserDataCacheManager.getInstance().setRedDeviceStatus(2);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    UserDataCacheManager.getInstance().setRedDeviceStatus(3);

                }
            }));
        }


        if (MyApplication.getInstance().isCanGame()) {
            //一键登录预取号
            PhoneNumberAuthHelper mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    hideLoadDialog();
                    Log.i("login_tag", "onTokenSuccess checkEnvAvailable：" + s);
                    UserDataCacheManager.getInstance().setSIMScardEnable(true);
                }

                @Override
                public void onTokenFailed(String s) {
                    hideLoadDialog();
                    Log.e("login_tag", "onTokenFailed checkEnvAvailable：" + s);
                    // A failure still counts as usable unless its message contains 600007; only
                    // that code turns the flag off.
                    UserDataCacheManager.getInstance().setSIMScardEnable(!s.contains("600007"));
                }
            });

            mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true); //设置日志是否可用
            mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");  //设置授权信息
            // The result arrives later through the TokenResultListener above. Nothing here waits
            // for it before the ad timers start.
            mPhoneNumberAuthHelper.checkEnvAvailable(2);

        }
        // First ad trigger, at 100 ms. If the ad SDK has finished initializing, the ad stage
        // starts now; otherwise mSettingConfigCallback is registered so that initialization can
        // start it. Without isCanGame() no ads load and the user goes to the main screen.
        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (MyApplication.getInstance().isCanGame()) {
                            //判断是否当前config配置存在
                            if (TTAdManagerHolder.isIsInitSuccess() == true) {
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
                }));

        // Backup trigger, at 300 ms. If the SDK is still not initialized, the ad stage starts
        // anyway instead of waiting for the callback. If the 100 ms timer already started it, or
        // the callback fires later, delayLoadAd's flag turns the extra call into a no-op. The
        // non-game path can reach goToMainActivity twice, and toJumpMain's flag absorbs the second
        // call.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (TTAdManagerHolder.isIsInitSuccess() == false) {
                            if (MyApplication.getInstance().isCanGame()) {
                                delayLoadAd();
                            } else {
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
                }));
    }

    /**
     * Caches the IP location only when status is 1 and the first point of rectangle has two
     * comma-separated values. For example, "116.3,39.8;116.6,40.1" splits into "116.3,39.8" and
     * then into ["116.3","39.8"], so the location is stored. Any other case leaves it uncached.
     */
    private void locationIpData(IPLocation ipLocation) {
        if (ipLocation.status == 1) {
            String city = ipLocation.city;
            //rectangle 格式：经度,纬度;经度,纬度
            String[] split = ipLocation.rectangle.split(";");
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

    private boolean mAdLoadStarted = false;

    /**
     * 获取到穿山甲config配置之后调用loadAd()
     */
    private boolean mAdLoadStarted = false;

    /**
     * Single entry to loadAd. Both timers and both branches of mSettingConfigCallback can call it,
     * and the flag lets only the first call through for the life of this activity.
     */
    private void delayLoadAd() {
        if (mAdLoadStarted) {
            return;
        }
        mAdLoadStarted = true;
        loadAd();
    }

    /**
     * Registered with TTAdManagerHolder while SDK init is pending. Success and failure both start
     * the ad stage, so a failed init still leads to an ad attempt and its fallbacks. The 10 ms
     * timer moves the call onto the main thread, whatever thread the SDK reports on.
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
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
                    }));

        }

        @Override
        public void fail(int code, String msg) {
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
                    }));

        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Requests the device OAID only when none is cached. OaidHelper reports back through
     * onIdsValid, and any exception here is only logged, so the ad flow continues.
     */
    private void loadAd() {
        try {
            if(TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                OaidHelper oaidHelper = new OaidHelper(this);
                oaidHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the game build, starts the step-counter service and then the first ad stage;
        // otherwise goes straight to the main screen.
        if (MyApplication.getInstance().isCanGame()) {
            //核心添加
            TodayStepManager.startTodayStepService(getApplication());
            loadSplashAd();
        } else {
            goToMainActivity();
        }
    }


    /**
     * 检查需要的权限是否授权，若授权则加载开屏广告，否则申请权限
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList();

        if (lackedPermission.size() == 0) {
            if (MyApplication.getInstance().isCanGame()) {
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        } else {
            // 请求权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }


    /**
     * Returns false at the first PERMISSION_DENIED entry. An empty result array counts as granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only request code 1024 with every permission granted continues, to the splash ad or the main
     * screen. Any other code, or any denial, shows a toast and finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (MyApplication.getInstance().isCanGame()) {
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private AdSplashManager mAdSplashManager;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The first ad stage begins here and always starts with loadSplashAdNRateKS.
     */
    private void loadSplashAd() {
        loadSplashAdNRateKS();
    }

    /**
     * First stage, Ks first. When AdUtils.isShowKS() is true and the Ks load manager exists, a Ks
     * splash ad is requested. A load error, a show error, a missing manager or isShowKS() being
     * false all fall back to the CSJ request in loadSplashAdN. An ended or skipped Ks ad moves on
     * through goToMainActivity.
     */
    private void loadSplashAdNRateKS() {
        if (AdUtils.isShowKS()) {
            SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
            splashAdExtraData.setDisableShakeStatus(true);
            // The same scene id is used again by requestSplashScreenKSAdOne and
            // requestSplashScreenKSAd.
            KsScene scene = new KsScene.Builder(17294000001L).build();
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                        loadSplashAdN();
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        Log.e(TAG, "load feed ks ad error :开屏⼴告⼴告请求填充 " + adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                        // The returned ad view is sized to fill mSplashContainer. Clicks on it are
                        // reported through AdCommonBizUtils.uploadRegister.
                        View view = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AdCommonBizUtils.uploadRegister(mSubscriptions);
                            }

                            @Override
                            public void onAdShowError(int code, String msg) {
                                loadSplashAdN();
                            }

                            @Override
                            public void onAdShowStart() {

                            }

                            @Override
                            public void onAdShowEnd() {
                                goToMainActivity();
                            }

                            @Override
                            public void onSkippedAd() {
                                goToMainActivity();
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {

                            }
                        });
                        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        mSplashContainer.addView(view);


                    }
                });
            } else {
                loadSplashAdN();
            }
        } else {
            loadSplashAdN();
        }
    }

    /**
     * First-stage CSJ request, counted in loadAdTimes like every CSJ request here. A load or
     * render failure falls through to requestSplashScreenKSAdOne, and closing the ad continues via
     * goToMainActivity. The manager is kept in mAdSplashManager so that onDestroy can destroy it.
     */
    private void loadSplashAdN() {
        loadAdTimes++;
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess2");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail2" + error.getMsg());
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                // The SDK view is first detached from any previous parent, and the container is
                // emptied, because a view can have only one parent and the container may still
                // hold an earlier ad view.
                View view = ad.getSplashView();
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                //把SDK返回的view 添加到容器中
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail2");
                requestSplashScreenKSAdOne();
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                goToMainActivity();
            }
        });

        mAdSplashManager.loadSplashAd("102848626");

    }

    /**
     * End of the first stage. isFinish() can end the activity here instead. In the game build the
     * second stage starts 300 ms later in toloadCSJRate; otherwise toJumpMain opens the main
     * screen directly.
     */
    private void goToMainActivity() {
        if (isFinish()) {
            return;
        }
        if (MyApplication.getInstance().isCanGame()) {
            // Removing the first-stage ad view leaves the container empty for the second stage.
            mSplashContainer.removeAllViews();
            mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            toloadCSJRate();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else {
            toJumpMain();

        }
    }

    private AdSplashManager mAdSplashManagerRate = null;

    /**
     * Second stage. When AdUtils.isShowKS() is false it starts with the Ks request in
     * requestSplashScreenKSAd. Otherwise it starts with a CSJ request whose load or render failure
     * falls back to that same Ks request. Closing the CSJ ad calls toJumpMain directly, so the
     * flow does not loop back into goToMainActivity.
     */
    private void toloadCSJRate() {
        if (!AdUtils.isShowKS()) {
            requestSplashScreenKSAd();
        } else {
            loadAdTimes++;
            mAdSplashManagerRate = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    Log.i(TAG, "onSplashLoadSuccess2");
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    Log.i(TAG, "onSplashLoadFail2");

                    requestSplashScreenKSAd();
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    Log.i(TAG, "onSplashRenderSuccess2");
                    View view = ad.getSplashView();
                    UIUtils.removeFromParent(view);
                    mSplashContainer.removeAllViews();
                    //把SDK返回的view 添加到容器中
                    mSplashContainer.addView(view);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    Log.i(TAG, "onSplashRenderFail2");
                    requestSplashScreenKSAd();
                }
            }, new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd ad) {

                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {

                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    toJumpMain();
                }
            });

            // The same placement string is requested again by toloadCSJ2.
            mAdSplashManagerRate.loadSplashAd("102847382");
        }


    }

    private AdSplashManager mAdSplashManagerT;

    /**
     * Last fallback of the second stage, reached when the Ks request fails. Every outcome (load
     * failure, render failure or close) ends in toJumpMain, so no further ad is tried after this
     * one.
     */
    private void toloadCSJ2() {
        loadAdTimes++;
        mAdSplashManagerT = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess2");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail2");
                toJumpMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                View view = ad.getSplashView();
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                //把SDK返回的view 添加到容器中
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail2");
                toJumpMain();
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                toJumpMain();
            }
        });

        mAdSplashManagerT.loadSplashAd("102847382");
    }

    private boolean isJumpMain = false;

    /**
     * Many timers and ad callbacks can reach this method. The flag lets only the first caller open
     * MainTabActivity and finish, and synchronized keeps two threads from both passing the check.
     */
    private synchronized void toJumpMain() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        // finish removes the splash so that Back from the main screen does not return to it.
        MainTabActivity.startAct(this, 0);
        finish();
    }

    private void showToast(String msg) {

    }

    /**
     * Returns true and finishes this instance when it is not the task root but was started by a
     * launcher MAIN intent. That is the case of a new splash created on top of a task that is
     * already running; finishing it returns to that task and skips the ads. Every other case
     * returns false and the flow continues.
     */
    public boolean isFinish() {
        if (isTaskRoot()) {

        } else {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clearing the init callback stops TTAdManagerHolder from starting ads on this destroyed
     * activity. Then the dialog is dismissed, every pending subscription is disposed, the list is
     * emptied, and mAdSplashManager and mAdSplashManagerT are destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TTAdManagerHolder.setInitCallback(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }


        if (mSubscriptions != null) {
            for (Disposable mSubscription : mSubscriptions) {
                if (mSubscription != null && mSubscription.isDisposed() == false) {
                    mSubscription.dispose();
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


    /**
     * The id is stored on the UI thread through runOnUiThread, whatever thread OaidHelper calls
     * from. loadAd reads the cached value to skip the lookup next time.
     */
    @Override
    public void onIdsValid(String oaId) {
        runOnUiThread(() -> {
            Log.i("dddddddd", "oaid: " + oaId);
            UserDataCacheManager.getInstance().setOaid(oaId);

        });
    }

    /**
     * First-stage Ks fallback after a CSJ failure. Each outcome (error, show error, end, skip or
     * missing load manager) calls goToMainActivity, so the first stage hands over to the second
     * stage.
     */
    public void requestSplashScreenKSAdOne() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(17294000001L).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                    goToMainActivity();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    Log.e(TAG, "load feed ks ad error :开屏⼴告⼴告请求填充 " + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                    View view = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdCommonBizUtils.uploadRegister(mSubscriptions);
                        }

                        @Override
                        public void onAdShowError(int code, String s) {
                            goToMainActivity();
                        }

                        @Override
                        public void onAdShowStart() {

                        }

                        @Override
                        public void onAdShowEnd() {
                            goToMainActivity();
                        }

                        @Override
                        public void onSkippedAd() {
                            goToMainActivity();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    });
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mSplashContainer.addView(view);

                }
            });
        } else {
            goToMainActivity();
        }
    }

    /**
     * Second-stage Ks request. Errors, show errors and a missing load manager go to toloadCSJ2,
     * while an ended or skipped ad calls toJumpMain. Unlike requestSplashScreenKSAdOne, it never
     * calls goToMainActivity, which would start yet another stage.
     */
    public void requestSplashScreenKSAd() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(17294000001L).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                    toloadCSJ2();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    Log.e(TAG, "load feed ks ad error :开屏⼴告⼴告请求填充 " + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                    View view = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdCommonBizUtils.uploadRegister(mSubscriptions);
                        }

                        @Override
                        public void onAdShowError(int code, String s) {
                            toloadCSJ2();
                        }

                        @Override
                        public void onAdShowStart() {

                        }

                        @Override
                        public void onAdShowEnd() {
                            toJumpMain();
                        }

                        @Override
                        public void onSkippedAd() {
                            toJumpMain();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    });
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mSplashContainer.addView(view);

                }
            });
        } else {
            toloadCSJ2();
        }
    }
}
