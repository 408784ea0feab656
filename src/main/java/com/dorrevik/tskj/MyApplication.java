/*
 * Application singleton that starts up the app's process-wide services and holds shared state that
 * screens read and write. onCreate stores the instance, starts the encrypted channel/ad-switch
 * fetch, sets up Glide, Realm, Fresco and activity tracking, and runs initConfig only when
 * UserDataCacheManager says isFirst() is false. initConfig adds FileDownloader, WeChat, Umeng,
 * Qiniu and AutoSize, then the ad SDKs, but ads start only once isCanGame passes, either there or
 * when the fetch succeeds. The fetch needs the AES key; if it is missing, setAeskey retries it
 * later. An activation upload fires once when both the OAID and eCPM flags are set.
 */
package com.dorrevik.tskj;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.imageloader.imp.GlideLoader;
import cn.frank.androidlib.utils.ToastUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.CheckpointADConfig;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.bao.QQGroupResp;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodInfo;
import com.dorrevik.tskj.floating.VideoFloatingManage;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.resp.VideoInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalFirstGradeResp;
import com.dorrevik.tskj.splash.SplashAdLoader;
import com.dorrevik.tskj.config.TTAdManagerHolder;
import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.dorrevik.tskj.utils.AdRiskControl;
import com.dorrevik.tskj.utils.SUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.today.step.lib.TodayStepManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class MyApplication extends Application {
    public static final int pagenum = 4;
    public static final int levels=120;
    public static final int buy=20;


    public static SharedPreferences sharedSP;
    /**
     * Mutable global that starts equal to defgoldnum (100); defgoldnum stays fixed, so it keeps
     * the starting value after goldnum changes.
     */
    public static int goldnum=100;
    public static final int defgoldnum=100;
    public static int currentlevel=0;


    public boolean isUnlockShare=false;
    public static boolean haop=false;


    /**
     * Collects the Disposables of network calls started in this class and is passed to
     * AdCommonBizUtils.uploadActiveN, so that call's subscriptions land in the same list.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private IWXAPI api;
    private QQGroupResp qqGroupResp;
    private LuckyNineteenPeriodInfo curNewLuckyNineteenPeriodInfo;
    private CheckpointADConfig checkpointADConfig;
    private WithdrawalFirstGradeResp withdrawalFirstGradeResp;

    /**
     * Null means neither a fetch result nor a cached copy has been loaded yet; getChannelInfo
     * fills it lazily from UserDataCacheManager.
     */
    private ChannelInfo channelInfo = null;
    private VideoInfoResp videoInfo = null;
    private TodaySignInfo todaySignInfo;
    private VideoFloatingManage videoFloatingManage;
    private boolean isGameVideoPlay = false;
    /**
     * Guards initAdsIfAllowed. It stays false when ads are blocked, so a later call can still
     * start the ad SDKs once isCanGame turns true.
     */
    private boolean isInitAd = false;
    /**
     * Set only at the end of initCommonConfigIfNeeded, so the WeChat, Umeng and Qiniu setup runs
     * once even though initConfig can be called more than once.
     */
    private boolean isBaseConfigInitialized = false;
    /**
     * The three fetch flags together: fetching blocks a second concurrent request, loaded blocks a
     * repeat after success, and the deferred flag records a fetch skipped for lack of an AES key,
     * which setAeskey consumes.
     */
    private boolean isAdSwitchConfigFetching = false;
    private boolean hasLoadedAdSwitchConfig = false;
    private boolean shouldFetchAdSwitchConfigWhenAesReady = false;

    /**
     * The activity that most recently reached onResume.
     */
    private Activity curActivity = null;
    /**
     * Incremented in onActivityStarted and decremented in onActivityDestroyed by the callbacks
     * registered in onCreate.
     */
    private int appCount = 0;
    private boolean isStartFloat = false;

    /**
     * Empty means not known in memory yet; getAeskey then reads the cached temporary key from
     * UserDataCacheManager on each call until it gets a non-empty value.
     */
    private String aeskey = "";

    /**
     * Stored and returned as given; nothing in this class reads or derives it.
     */
    private Long diffTime = 0l;

    private int todayVideoRedMaxNumber=0;
    private int checkpoint=1;

    /**
     * Plain holders written and read by callers. Setting them does not call onCpmQualified, so the
     * activation state machine advances only through that method.
     */
    private int adECPM = 0;
    private int adECPM2 = 0;

    private UploadManager uploadManager;

    private boolean isDownloadIng=false;

    private int jvbaoDP=0;
    /**
     * Single-slot listener. setAeskey fires it at most once per registration and clears it, and
     * volatile lets a key set on another thread see the latest listener.
     */
    private volatile AeskeyReadyListener aeskeyReadyListener;

    /**
     * Callback run on the main thread the first time setAeskey receives a non-empty key while a
     * listener is registered.
     */
    public interface AeskeyReadyListener {
        void onAeskeyReady();
    }
    // 激活状态机：两个条件都满足才上传激活回调
    private volatile boolean isOaidReady = false;
    /**
     * Volatile because the OAID callback and the eCPM trigger can arrive on different threads.
     * checkAndUploadActive reads both flags inside a synchronized method.
     */
    private volatile boolean isCpmQualified = false;
    /**
     * Only read and written inside the synchronized checkAndUploadActive, so it needs no volatile.
     */
    private boolean isActiveUploaded = false;

    /**
     * Can be reached more than once, from the cached-OAID path or the Umeng listener. Repeat calls
     * are harmless because checkAndUploadActive uploads only once.
     */
    public void onOaidReady() {
        isOaidReady = true;
        Log.d("ActiveStateMachine", "OAID\u95c2\u509a\u5037\u5a34\u56ec\ue51a\u890f\u93b9\u3224\u5e47\u9854\u85c9\u5e8a\u5a75\u00b0\u5013\u9473\u5815\u3005\u9359\u5908\u4e9c\u95b9\u70d8\u57b5\u984f\u2543\u75ea\u9853\u6d98\u4ebe\u95c2\u4f7a\u61d3\u935a\u5b2e\u60be\u984f\u581d\u7909\u7039\u30e5\ue62f\u9424\u70ac\u3044\u93ba\u621d\ue06a\u95b8\u5a42\u723c\u93cc\uff49\u5e47\u984f\u55d9\u30b7\u5a75\u2103\u5133\u93b2\uffe0\u5e48\u928a\ufe3e\u7bc0\u95b8\u30e2\u665d\u93c6\ue0a6\u68ba\u935d\u52ed\u713f\u7f01\u8fa8\u6d18\u7ec2\u6397\u6542\u9410\ue100\u73f0\u95c1\u572d\u7caf\u752f\u6397\uff5e\u93be\u7ed8\u715f\u93bc\u6dec\u57c4\u935f\u5fdb\u67db\u9418\u5d07\u58b5\u95b3\u30ef\u7b93\u93ae\u6ec8\u630a\u6fb6\u5ea2\u61b0\u95c1\u8bf2\u7e52\u934b\u71bc\u60ba\u93c3\u581d\u89e6\u940e\uff4e\u5597\u9413\u66e2\u67cd\u923a\u4f78\u67a4\u95bb\u6397\u7b96\u93cc\u71b8\u7e3d\u6fb6\u5a41\u7c3c\u7f02?..");
        checkAndUploadActive();
    }

    /**
     * Marks the eCPM condition met and rechecks. Whichever of the two conditions arrives second
     * triggers the upload.
     */
    public void onCpmQualified() {
        isCpmQualified = true;
        Log.d("ActiveStateMachine", "eCPM\u95c2\u509a\u5037\u7ec0\u4f80\u5e56\u9850\u03bb\u56ec\ue51b\u9410\u6751\u4eb1\u95ca\ue0a2\u6d26\u7ecb\u6220\u58d5\u6fe0\u6c2d\u7159\u95b8\u6497\u546d\u7b21\u95c1\u7a3f\ue0c5\u9866\u7538\u5f3b\u928a\u30e2\u653d\u95b8\u2640\u665c\u6548\u95c2\u4f78\u642b\u93b7\u5b2e\u5d1c\u9414\u714e\u7b96\u6fee\u693b\u5053\u95b9\ue1bd\u7466\u93b7\u5474\u5d18\u923a\u5a3e\u5053\u59a4\u20ac\u9239\u6226\ue519\u7ead\u75af\u542b\u7f02\u4f7a\u59f5\u9417\u72b2\ue1e3\u6fe0\u6c2d\u666c\u95b8\u66e8\u4e9d\u9355\u51ae\u67e3\u9418\u53c9\u5904\u745c\u677f\u556f\u93b1\u3126\u60d4\u928a\ufe40\u20ac\u57ab\u7e5b\u936b\u6fc8\u4ee2\u95ba\u5b2b\u7a12\u9287\u52ef\ue518\u9418\u63d2\u5e4b\u940e\u6bbf\u559b\u5b95\u57ab\u7992\u9514\u5267\u9a73\u940e\uff4e\u4e9d\u934a\ue21e\u68bb\u6d63\u8679\u300a\u95b8\u64b4\u7e48\u9225\ufe42\u5d3c\u9289\u30e7\ue186\u599e\u3086\u52a7\u7ef2\u8de8\u7cbb?..");
        checkAndUploadActive();
    }

    /**
     * Runs on every call to onOaidReady or onCpmQualified. Once both flags are true, the first
     * call uploads and records that, so later calls do not upload again. It is
     * synchronized so two callbacks arriving together cannot both read a half-updated pair of
     * flags.
     */
    private synchronized void checkAndUploadActive() {
        Log.d("ActiveStateMachine", "isOaidReady=" + isOaidReady + ", isCpmQualified=" + isCpmQualified);
        if (isOaidReady && isCpmQualified && !isActiveUploaded) {
            // The flag is set before the upload call, so the upload is attempted at most once per
            // process even if uploadActiveN fails.
            isActiveUploaded = true;
            Log.d("ActiveStateMachine", "Double conditions satisfied, upload active callback");
            AdCommonBizUtils.uploadActiveN(mSubscriptions);
        }
    }
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: prefetchAdSwitchConfigIfNeeded and later callbacks reach this object
        // through getInstance().
        instance=this;

        // Started early so the ad-switch config can arrive before ads are considered. If no AES
        // key is cached yet, it is only marked as deferred and setAeskey starts it later.
        prefetchAdSwitchConfigIfNeeded();
        ToastUtil.setContext(this);
        initCoreImageLoader();
        initCoreRealm();

        // Registered before this class's own callbacks, so Android calls SplashAdLoader's
        // lifecycle callbacks first for each activity event.
        SplashAdLoader.registerLifecycle(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }


            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = null;
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                appCount--;

            }
        });

        // When isFirst() is true, this onCreate leaves FileDownloader, WeChat, Umeng, Qiniu,
        // AutoSize and the ad SDKs uninitialized until initConfig is called.
        if (!UserDataCacheManager.getInstance().isFirst()) {
            initConfig();
        }

        // Runs after initConfig, where Fresco may already have been set up; the hasBeenInitialized
        // guard inside turns this into a no-op in that case.
        initCoreFresco();
    }

    private void initCoreImageLoader() {
        // Sets a Glide-backed loader as the global CommonImageLoader used for image loading.
        CommonImageLoader.getInstance().setGlobalImageLoader(new GlideLoader(this));
    }

    private void initCoreRealm() {
        // Realm.init must precede building a configuration; the builder defaults are then
        // installed as the default configuration used by Realm.getDefaultInstance().
        Realm.init(this);
        RealmConfiguration myConfig = new RealmConfiguration.Builder().build();

        Realm.setDefaultConfiguration(myConfig);
    }

    private void initCoreFresco() {
        //初始化fresco
        if (!Fresco.hasBeenInitialized()) {
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                    .setImageTranscoderType(1).build();
            Fresco.initialize(this, config);
        }
    }

    /**
     * Public full-setup entry point. Glide, Realm and Fresco are repeated here because onCreate
     * may already have run them. The order matters: common SDKs first, then ads, which still pass
     * the isCanGame gate.
     */
    public void initConfig() {
        ToastUtil.setContext(this);
        initCoreImageLoader();
        initCoreRealm();
        initCoreFresco();
        initAuto();
        Realm.init(this);

        RealmConfiguration myConfig = new RealmConfiguration.Builder().build();

        Realm.setDefaultConfiguration(myConfig);

        // FileDownloader needs setup with the application context before any download task is
        // created.
        FileDownloader.setup(this);

        initCommonConfigIfNeeded();
        // May be a no-op here if the ad switch is still off; the fetch success callback calls it
        // again with fresh channel data.
        initAdsIfAllowed();
    }

    /**
     * Synchronized so concurrent callers such as onCreate and setAeskey cannot both pass the flag
     * check and start two requests.
     */
    public synchronized void prefetchAdSwitchConfigIfNeeded() {
        if (isAdSwitchConfigFetching || hasLoadedAdSwitchConfig) {
            return;
        }
        // getAeskey also checks the cache. An empty result defers the fetch instead of failing it.
        if (TextUtils.isEmpty(getAeskey())) {
            shouldFetchAdSwitchConfigWhenAesReady = true;
            Log.i("MyApplication", "prefetchAdSwitchConfigIfNeeded deferred because aeskey is empty");
            return;
        }
        isAdSwitchConfigFetching = true;
        fetchAdSwitchConfig();
    }

    /**
     * Requests channel data through EnpcryptionRetrofitWrapper. On success it stores the data and
     * retries ad initialization. On failure it resets both flags so a later
     * prefetchAdSwitchConfigIfNeeded call can try again; nothing here retries on its own.
     */
    private void fetchAdSwitchConfig() {
        Log.i("MyApplication", "fetchAdSwitchConfig start");
        Log.i("MyApplication", "fetchAdSwitchConfig state: " +
                "isAdSwitchConfigFetching=" + isAdSwitchConfigFetching +
                ", hasLoadedAdSwitchConfig=" + hasLoadedAdSwitchConfig +
                ", cachedChannelInfo=" + (channelInfo != null));
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getChannelNumber().subscribe(channelInfo -> {
            Log.i("MyApplication", "Ad switch config loaded successfully");
            Log.i("MyApplication", "fetchAdSwitchConfig success: " +
                    "channel=" + (channelInfo == null ? "null" : channelInfo.channel) +
                    ", isCanGame=" + (channelInfo == null ? "null" : String.valueOf(channelInfo.isCanGame)) +
                    ", android_version=" + (channelInfo == null ? "null" : channelInfo.android_version) +
                    ", android_status=" + (channelInfo == null ? "null" : String.valueOf(channelInfo.android_status)));
            isAdSwitchConfigFetching = false;
            // setChannelInfo recomputes this flag from whether the result is null, so a null
            // response leaves it false.
            hasLoadedAdSwitchConfig = true;
            setChannelInfo(channelInfo);
            // Second chance to start ads. If initConfig ran before this response with the switch
            // off, isInitAd is still false and ads start now when the fresh data allows it.
            initAdsIfAllowed();
        }, throwable -> {
            isAdSwitchConfigFetching = false;
            // The deferred flag is not set on failure, so a later setAeskey does not retry; only
            // another explicit prefetch call does.
            hasLoadedAdSwitchConfig = false;
            Log.e("MyApplication", "fetchAdSwitchConfig failed: " +
                    "type=" + (throwable == null ? "null" : throwable.getClass().getName()) +
                    ", message=" + (throwable == null ? "null" : throwable.getMessage()));
        }));
    }

    /**
     * The flag is set only after all four steps return, so an exception in any of them leaves it
     * false and the whole block runs again on the next initConfig.
     */
    private synchronized void initCommonConfigIfNeeded() {
        if (isBaseConfigInitialized) {
            return;
        }
        regToWx();
        UmInit();
        UserDataCacheManager.getInstance().setTipNumber(false, 40);
        initQiNiu();
        isBaseConfigInitialized = true;
    }

    /**
     * Called from initConfig and from the fetch success callback, so whichever first sees
     * isCanGame true starts the ad SDKs. For example, a first run with no cached channel falls
     * back to AdRiskControl; if that says no, the fetch callback can still enable ads later.
     */
    private synchronized void initAdsIfAllowed() {
        if (isInitAd) {
            return;
        }
        if (!isCanGame()) {
            Log.i("MyApplication", "initAdsIfAllowed skipped because ad switch is off");
            return;
        }
        // TTAdManagerHolder is initialized before initAd. isInitAd is set afterwards even if
        // initAd's own try block swallowed an SDK failure.
        TTAdManagerHolder.init(this);
        initAd();
        isInitAd = true;
    }

    /**
     * 非主进程中为 WebView 设置独立的数据目录后缀
     */
    public void fixWebViewDataDirectoryBug() {
        // Process.getProcessName and WebView.setDataDirectorySuffix exist from API 28 (P), which
        // is also the version from which Android refuses WebView data directories shared between
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName();
            String packageName = getPackageName();
            // The main process keeps the default directory. Any other process, for example ":push"
            // under the package name, gets its process name as the suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initQiNiu() {
        // Both timeouts are 90 seconds. The fixed zone skips Qiniu's region lookup, and
        // urlConverter ignores the incoming URL and sends every upload to the API host's
        // "qiniu/upload" path.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 固定区域，不向七牛查询上传域名
                .urlConverter(url -> ESRetrofitWrapper.getApiHost() + "qiniu/upload") // 上传交给接口域名
                .build();
        // The configuration is rebuilt on every call, but only the first call creates the manager,
        // so later calls do not change its settings.
        if(uploadManager==null){

            uploadManager = new UploadManager(config);
        }
    }

    /**
     * Returns null until initQiNiu has run through initConfig.
     */
    public UploadManager getUploadManager(){
        return uploadManager;
    }


    private void initAd() {
        // Must run before any SDK below creates a WebView, because the data directory suffix can
        // only be set before the first WebView use in the process.
        fixWebViewDataDirectoryBug();
        // A failure in GDTAdSdk or X5 setup is printed and swallowed, so app startup continues
        // without those SDKs.
        try {
            GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    Log.d("x5", String.format("onViewInitFinished is %s", b));
                }

                @Override
                public void onCoreInitFinished() {
                    Log.d("x5", "onCoreInitFinished ");
                }
            };
            // X5 initialization is asynchronous. Its callbacks only log, so nothing here waits for
            // the result.
            QbSdk.initX5Environment(getApplicationContext(), cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计步存活
     */
    private void stepSaveLive() {
        TodayStepManager.startTodayStepService(this);
    }

    private void initAuto() {
        // Enables fragment adaptation. With dp, sp and subunits all turned off, AutoSize adapts
        // none of these units.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .getUnitsManager().setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.NONE);
    }
    /**
     * Grants the Umeng privacy policy result as true, then calls preInit before init as Umeng
     * requires, disables its logging, and enables automatic page and process event collection. SDK
     * exceptions are printed without stopping startup.
     */
    public void UmInit(){
        try {
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "cpc");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "cpc", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 在主线程中延迟请求方法，确保SDK完全初始化
        new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
            requestUmengOaid();
        }, 1000); // 延迟1秒确保SDK完全初始化

    }
    
    /**
     * Feeds the OAID half of the activation state machine. A cached non-empty OAID triggers it at
     * once. Otherwise Umeng is queried; an empty reply is still cached but does not mark ready, so
     * the next run queries again because the cached value is empty.
     */
    private void requestUmengOaid() {
        try {
            // 检查是否已经有OAID
            String cachedOaid = UserDataCacheManager.getInstance().getOaid();
            if (!TextUtils.isEmpty(cachedOaid)) {
                onOaidReady(); // 触发状态机检查
                return;
            }
            
            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Log.d( "MyApplication", "oaid = " + oaid);
                    // 保存OAID到本地
                    UserDataCacheManager.getInstance().setOaid(oaid);
                    if (!TextUtils.isEmpty(oaid)) {
                        // OAID获取成功，触发状态机检查
                        onOaidReady();
                    }
                }
            });
        } catch (Exception e) {
            Log.e( "MyApplication", "requestUmengOaid error", e);
        }
    }

    /**
     * Creates the WeChat API with signature checking on and registers the app id. The receiver
     * registers it again whenever WeChat broadcasts its refresh action.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Lazily creates the API when regToWx has not run, but registerApp is not called on that path.
     */
    public IWXAPI getWXApi() {
        if (api != null) {
            return api;
        }

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        return api;
    }

    public boolean isUnlockShare() {
        return isUnlockShare;
    }

    public void setUnlockShare(boolean unlockShare) {
        isUnlockShare = unlockShare;
    }

    /**
     * Decides by finding the entry whose pid matches this process and whose name equals the
     * package name. A null process list counts as not the main process.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public CheckpointADConfig getCheckpointADConfig() {
        return checkpointADConfig;
    }

    public void setCheckpointADConfig(CheckpointADConfig checkpointADConfig) {
        this.checkpointADConfig = checkpointADConfig;
    }

    /**
     * Reads the cache only while the field is null; after that the in-memory value is returned
     * without checking the cache again.
     */
    public ChannelInfo getChannelInfo() {
        if (channelInfo == null) {
            channelInfo = UserDataCacheManager.getInstance().getChannelInfo();
        }
        return channelInfo;
    }

    /**
     * Persists first, then updates memory and the loaded flag, so getChannelInfo and later app
     * runs see the same value.
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        UserDataCacheManager.getInstance().saveChannelInfo(channelInfo);
        this.channelInfo = channelInfo;
        hasLoadedAdSwitchConfig = (channelInfo != null);
        
        // 调试日志：详细记录渠道配置下载结果
        boolean canGame = isCanGame();

        Log.i("MyApplication", "========== \u5a75\u72b2\u75c9\u93c9\u5e93\u5053\u59a4\u4f79\u53cf\u95bb\u6223\u68c4\u7ebe\u7ed8\u7e5b\u93b4\u6b0f\u706a\u95b8\u5a45\u57d6\u7efb\u6fcb\u68c3\u5a11\u535e\u5270\u7f02\u4f7a\u59f7\u9360\u682d\u5f3b\u5ba5\u590a\u03a8\u95bf\u66d7\u5053\u5a62\u044c\u57b6\u93cc\u6da2\u59b6\u9361\u6a3c\ue630\u95c1\u54c4\u82ef\u7ec9\u70fd\u00a8\u6e1a\u20ac\u93cc\u6da2\u5e58\u74ba\u70d8\u703b\u95c1\u4f19\u7d7d\u9362\u8336\u7043\u95c1\u544a\u4f97\u9358\u9e43\ue519\u935b\u5b58\u2491\u95bc\u6052\u510d\u984f\u57f6\u56ec\ue51b\u5a4a\u52eb\u76ab\u95bb\u5eaf\u7d86\u9353\u6d9a\u58d5\u6d60\u5b2b\u7155\u940f\u70b4\u5d18\u6fb9\u6a40\u67e1\u7023\u3125\u20ac\u6fcb\u5f3b\u5a11\u3221\u5050\u7039\u66de\u6d24\u9237\u5c84\u6097\u7459\u52ec\u7903\u95bb\u71b2\u6660\u5bee\ue0a6\u5e58\u7f01\u6a3a\u4eb9\u95c1\u572d\u7caf\u752f\u6394\u7c8a\u9855\u20ac\u59ca\u8679\u62e0\u93bb\u639d\u5289\u7f02\u4f78\ue0c6\u752f\u71bc\u5e57\u9850\ufe3d\u2491\u7f02\u4f79\u0251\u704f\u3129\u67db?==========");
        Log.i("MyApplication", "\u5a75\u72b5\u6578\u6fee\u70fd\u5f2b\u93bc\u4f78\u78fb\u95bb\u612c\u642b\u7ee0\u4f34\u67e3\u93b0\u975b\u58b0\u7f01\u72bb\u7b96\u93cc\u5d88\ue641\u95b8\u64b4\u7469\u5a40\u4f78\u2511\u9418\u8be7\u5de5\u95bb\u6940\u7e58\u93ae\u9e43\u6439\u934f\u590a\u4ebe\u6fde\u581d\u705d\u93cb\u6b11\u7d12\u9854\u754c\u61c3\u95bb\uff47\u5158\u5b95\u5978\u5f34\u928a\ufe3d\u6ac6\u95c2\u4f7a\u7876\u9353\u6fcb\u6543\u923a\u4f87\u713d?       channel             = "+channelInfo.channel);
        Log.i("MyApplication", "\u95c2\u509a\u5038\u934a\u98ce\u7c88\u6e1a\u20ac\u9a9e\u682d\ue515\u9288\u509a\u4ebe\u6fee\u6a3a\u5d2c\u9358\u5bf8\u20ac\u89c4\u6d1d\u986b\u590c\u20ac\u975b\u30b8\u5bee\u5815\u5e4b\u9418\u57ab\u6bce\u6fe0\u7535\u505e\u93b8\u5a5a\u5d3a\u9350\ue1bc\u78fb\u95b9\u60e7\u7048\u934b\u64b6\u61b4\u9355\ue102\u251b\u7f02\u509a\u79f3\u7ef6\u6c36\u59b4\u6d63\u7cd5\u69c8\u6fee\u6940\u68db\u9359\u55db\u68ba\u935b\u5a42\u59e6\u95b8\u6a40\u7b96\u85dd\u95bb\u6940\u724f\u7ee1\u20ac\u95c1\u6c47\u57bd\u5a3c\u0444\u7992\u9515\u509b\u7159\u95b8\u6d98\ufe65\u934a\u612d\ue6a5\u9410\u5dee\u6a00\u95ba\u4f79\u6347\u93ae\u2545\u5e53\u93ba\u65ba\u5053?   isCanGame           = "+channelInfo.isCanGame);
        Log.i("MyApplication", "Android\u95c2\u509a\u5038\u934a\u70fd\u61d7\u9353\u4f78\u579d\u6924\u682b\u5051\u9227\ue100\u5574\u5b95\u3127\u20ac\u6d99\u00ea\u6d5c\u8fa8\u7e5d\u9422\u975b\u0422\u95b8\u5b2a\ufe6a\u93b3?   android_version     = "+channelInfo.android_version);
        Log.i("MyApplication", "Android\u95c2\u5099\u6d47\u9855\u0445\u20ac\u6d92\u6660\u9862\u6b13\u5f3d\u9853\u70b5\u7365\u95c1\u572d\u5124\u9868\u546f\u58d5\u6fe0\u6c2d\u7159\u95b8\u6497\u546d\u7b21\u95c1?   android_status      = "+channelInfo.android_status);
        Log.i("MyApplication", "OPPO\u95c2\u509a\u5038\u934a\u70fd\u609e\u9515\u509a\u7b96\u95b8\ue0a3\u6d16\u7ebe\u5757\u67df\u93af\u7248\ue5c9\u7efe\u5267\u7caf\u6dc7\u5a47\ue51b\u59d8\ue101\u502f\u599e\u308e\u5045\u5a32\u71bc\u5e43\u8930\u6393\u60de\u941f\u6b0f\u5aee\u951b\u5a47\u68ba\u9366\ue15e\u528b\u6924\u3125\u61ce\u879e\u6fee\u693b\u5053\u95ba\u5c7e\u76ef\u9a9e\u6a3a\u0394\u9227\ue104\u5d10\u6fe0\u6c2d\u5117?  oppo_rate           = "+channelInfo.oppo_rate );
        Log.i("MyApplication", "\u7f02\u509a\u5038\u934a\u6401\u5d10\u690b\u5ea3\u77c6\u5a13\u6c23\u5053\u95b9\u5d07\u5596\u9862\u6da2\u6099\u93c9\u6214\u5053\u9478\u7535\u7bc0\u95c2\u581f\u4f97\u934e\u5fd5\u7d12\u9227\ue102\u4ee6\u9359\u30e7\u7b9a\u95c1\u975b\u7246\u93b3\u5fdb\u5d33\u5a32\ue045\u7155\u940e\uff43\u528c\u6fee\u509e\u67e1\u5b80\u20ac\u9360\u64b6\u69d0\u93ba\u61f3\u71bc\u6439\u9366\ue15f\u5683\u7f02\u509a\u5037\u7481\u67e5\u5d11\u93be\u7ed8\u7143\u745c\u6ec8\u5d1c\u59d8\u8fa8\u5d32\u6fde\u621e\u827e\u9865\u6c36\u6097\u951d\u5e9d\u7c37\u6fee\u89c4\ue686\u7efb\u6fc6\u2593\u9368\ue1bd\u7053\u95c1\u8f70\u7901\u986d\u70fd\u736e\u9361\u6a3c\u7479\u95b3\u044c\u525f\u9286\u4f78\u258e\u93be\u6751\u4efc\u940e\u5149\u5053\u95b3\u044c\u525f\u9a9e? csj_callback_rate   = "+ channelInfo.csj_callback_rate);
        Log.i("MyApplication", "\u5a75\u72b5\u6578\u6fee\u70fd\u5f2b\u93bc\u4f78\u78fb\u6fde\u6214\u61de\u9365\ue109\u6547\u95b5\u5fd5\u59f7\u9866\ue1c0\u6097\u934f\u590a\u4ebe\u95c1\u544a\u6d26\u934b\u5910\u5d3a\u9410\u7535\u78fd\u5a34\uff46\u579d\u935a\ue0a4\u75ea\u9853\u72b2\u53a1M       register_ecpm       = "+channelInfo.register_ecpm);
        Log.i("MyApplication", "\u5a75\u72b5\u6578\u6fee\u70fd\u5f2b\u935b\u5a43\u53cf\u95bb\u621d\ue755\u9227\ue100\u5039\u7ec2\u6394\u20ac\uff4e\u4e9e\u951b\u6da2\u68ba\u7459\u52eb\u52a4\u6924\u66e8\u53be\u7eee\u7ed8\u30a3\u9350\u2543\u53be\u6fe0\u975b\u5038\u6fb9\u5a47\u5f36\u5a32\ue045\u7155\u95b5\u581d\u68db\u93b3\u52ed\u7d12\u7f01\u6a3c\u6d34\u7039\u66ea\u7d7e\u5bf0\u52ed\u4ee6\u7edb\u5b2b\u6912\u95c2\u4f7d\ue1e7\u95b0\uff45\ue7c7\u8914\u6fe1\u5815\u5e56\u6d63\u54e5\u757a\u95c1\u5ba0\u6868\u9473\u5815\u5f33\u9515\u509b\u7155\u95b5\u591b\u7d7d\u6fb9\u5910\u67d5\u6fb6\u6d98\ue6ec\u7f01?  actice_callback_rate = "+channelInfo.actice_callback_rate );
        Log.i("MyApplication", "iOS\u95c2\u509a\u5038\u934a\u70fd\u61d7\u9353\u4f78\u579d\u6924\u682b\u5051\u9227\ue100\u5574\u5b95\u3127\u20ac\u6d99\u00ea\u6d5c\u8fa8\u7e5d\u9422\u975b\u0422\u95b8\u5b2a\ufe6a\u93b3?       ios_version         = "+channelInfo.ios_version);
        Log.i("MyApplication", "iOS\u95c2\u5099\u6d47\u9855\u0445\u20ac\u6d92\u6660\u9862\u6b13\u5f3d\u9853\u70b5\u7365\u95c1\u572d\u5124\u9868\u546f\u58d5\u6fe0\u6c2d\u7159\u95b8\u6497\u546d\u7b21\u95c1?       ios_status          = "+channelInfo.ios_status);
        Log.i("MyApplication", "\u95c2\u509a\u5037\u5a34\u56ec\ue51a\u890f\u93b9\u3224\u5e47\u9854\u85c9\u5e8a\u95c1\u5f52\u504a\u9360\u6940\u7577\u93cc\u30e6\u7159\u95bb\u621e\ufe69\u5a08\u65c8\u67e3\u93be\u5bf8\u7b9e\u95ba\u5c7e\u7a16\u7ee0\u6da2\u5e58\u94cf\ue0a2\u20ac\ue21e\u68ba\u7ecb\u630e\u6363\u95b8\u72b3\u7260\u93ae\uffe0\ue515\u9515\u20ac\u9410\u5a47\u67d5\u6fe0\u5fd3\ue6ec\u6924\ufe3a\u5131\u986a\u51ae\u59b6\u8e47\u66de\u57cc\u95c1\u975b\u724a\u93ae\u509a\ue1e3?     miniapp_version     = "+ channelInfo.miniapp_version);
        Log.i("MyApplication", "\u95c2\u509a\u5037\u5a34\u56ec\ue51a\u890f\u93b9\u3224\u5e47\u9854\u85c9\u5e8a\u95c1\u5f52\u504a\u9360\u6940\u7577\u93cc\u30e6\u7159\u95bb\u621e\ufe69\u5a08\u65c8\u67e3\u93be\u5bf8\u7b9e\u95ba\u5c7e\u7a16\u7ee0\u6da2\u5e58\u94cf\ue0a2\u20ac\ue21e\u68ba\u7ecb\u630e\u6363\u95b8\u72b3\u7260\u93ae\uffe0\ue515\u9515\u20ac\u9410\u5a47\u67d5\u6fe0\u5fd5\u7571\u95ba\u55d8\ue688\u7ef1\u6397\u6099\u9852\u20ac\u9354\u3086\u3044\u9853\u72b2\u53b4\u7035?     miniapp_status      = "+ channelInfo.miniapp_status);
        Log.i("MyApplication", "Can show ads: " + (canGame ? "YES" : "NO"));
        Log.i("MyApplication", "=========================================");
    }

    /**
     * Despite the name, only logs the reason at warn level under tag "AdBlock"; no toast is shown.
     */
    private void showAdBlockToast(String reason) {
        String message = "广告被关闭: " + reason;
        // 调试功能已禁用
        Log.w("AdBlock", message);
    }
    private void showAdClosedToast(String reason) {
        String message = "广告关闭: " + reason;
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 广告是否可以展示
     */
    public boolean isCanGame() {
        // Always passes true, so every public call also runs AdRiskControl.shouldShowAd.
        return isCanGameInternal(true);
    }
    
    /**
     * 广告是否可以展示（内部方法）
     * @param checkRisk 是否检查风险控制
     */
    private boolean isCanGameInternal(boolean checkRisk) {
        // Gates in order: version kill switch, privacy rejection, risk control, missing channel
        // data, then the server's isCanGame flag. The first gate that blocks returns false. For
        // example, android_version "6.1.0", privacy accepted, risk passing and isCanGame false
        // returns false at the last step.
        Log.i("isCanGame", "===== isCanGame check start =====");
        ChannelInfo channelInfo = getChannelInfo();
        
        // 版本号 6.0.9 且 android_status 为 false 时，直接关闭广告
        if (channelInfo != null && channelInfo.android_version != null) {
            String version = channelInfo.android_version;
            // 检查版本号是否为 6.0.9
            if ("6.0.9".equals(version)) {
                if (!channelInfo.android_status) {
                    String reason = "android_status=false, version=" + version;
                    showAdBlockToast(reason);
                    return false;
                }
            }
        }
        boolean isLookPrivate = UserDataCacheManager.getInstance().isLookPrivate();
        Log.i("isCanGame", "isLookPrivate=" + isLookPrivate);
        if (isLookPrivate) {
            // 隐私被拒绝，广告被关闭
            String reason = "privacy rejected";
            showAdBlockToast(reason);
            // Runs on every privacy-rejected check, so each isCanGame call in that state calls
            // SUtils.uploadRedDevice again.
            SUtils.uploadRedDevice(4);
            return false;
        }

        if (checkRisk) {
            boolean shouldShow = AdRiskControl.shouldShowAd(getApplicationContext());
            Log.i("isCanGame", "AdRiskControl.shouldShowAd=" + shouldShow);
            if (!shouldShow) {
                // 被风控，广告被关闭
                String reason = "AdRiskControl.shouldShowAd=false";
                showAdBlockToast(reason);
                return false;
            }
        }

        // With no channel data, the answer is the result of a fresh AdRiskControl call. With
        // checkRisk true, that call has just passed above, unless its answer changed between the
        // two calls.
        if (channelInfo == null) {
            boolean shouldShow = AdRiskControl.shouldShowAd(getApplicationContext());
            Log.i("isCanGame", "channelInfo is null -> fallback to AdRiskControl.shouldShowAd=" + shouldShow);
            if (!shouldShow) {
                // channelInfo为null且被风控，广告被关闭
                String reason = "channelInfo=null, AdRiskControl=false";
                showAdBlockToast(reason);
            }
            return shouldShow;
        }

        Log.i("isCanGame", "channelInfo.isCanGame=" + channelInfo.isCanGame);
        
        if (!channelInfo.isCanGame) {
            // channelInfo.isCanGame为false，广告被关闭
            String reason = "channelInfo.isCanGame=false";
            showAdBlockToast(reason);
        }
        
        // Reached only with channel data present and every earlier gate passed, so the server flag
        // alone decides.
        return channelInfo.isCanGame;
    }


    /**
     * Never returns null: a missing value is replaced with an empty VideoInfoResp and kept, so the
     * null check in getTodayVideoGameInfo always passes.
     */
    public VideoInfoResp getVideoInfo() {
        if (videoInfo == null) {
            videoInfo = new VideoInfoResp();
        }
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoResp videoInfo) {
        this.videoInfo = videoInfo;
    }

    public boolean isGameVideoPlay() {
        return isGameVideoPlay;
    }

    public void setGameVideoPlay(boolean gameVideoPlay) {
        isGameVideoPlay = gameVideoPlay;
    }

    public TodaySignInfo getTodaySignInfo() {
        return todaySignInfo;
    }

    public void setTodaySignInfo(TodaySignInfo todaySignInfo) {
        this.todaySignInfo = todaySignInfo;
    }

    public VideoFloatingManage getVideoFloatingManage() {
        return videoFloatingManage;
    }

    public boolean isStartFloat() {
        return isStartFloat;
    }

    public void setStartFloat(boolean startFloat) {
        isStartFloat = startFloat;
    }

    public void onDestroyFloat() {
        if (videoFloatingManage != null) {
            videoFloatingManage.hidden();
        }
    }

    /**
     * Fetches today's video data at most once per sync. It returns early when logged out or when
     * the held info already has isSyn set. Success sets isSyn, which blocks later calls; errors
     * are ignored and leave isSyn false, so the next call tries again.
     */
    public void getTodayVideoGameInfo(final int coinType) {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        if (MyApplication.getInstance().getVideoInfo() != null && MyApplication.getInstance().getVideoInfo().isSyn) {
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayVideoGameInfo(coinType).subscribe(new Consumer<VideoInfoResp>() {
            @Override
            public void accept(VideoInfoResp videoInfoResp) throws Exception {
                videoInfoResp.isSyn = true;
                MyApplication.getInstance().setVideoInfo(videoInfoResp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Skipped when logged out. A response without prizeWing changes nothing locally.
     */
    public void uploadTodayVideoGameInfo(Long cycleSeconds, Long repeatTimes, Long maxTimes, final int coinType) {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().uploadTodayVideoGameInfo(cycleSeconds, repeatTimes, maxTimes, coinType).subscribe(new Consumer<VideoInfoResp>() {
            @Override
            public void accept(VideoInfoResp resp) throws Exception {
                if (resp.prizeWing != null) {
                    UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                    // Adds the prize to the cached user's wing count and saves it, e.g. 120 plus a
                    // prize of 30 stores 150.
                    userInfo.wing = userInfo.wing + resp.prizeWing;
                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);

                    VideoInfoResp videoInfoResp = MyApplication.getInstance().getVideoInfo();
                    // Copies only the three today counters into the held VideoInfoResp, keeping
                    // its other fields such as isSyn.
                    videoInfoResp.todayCycleSeconds = resp.todayCycleSeconds;
                    videoInfoResp.todayWing = resp.todayWing;
                    videoInfoResp.todayMaxTimes = resp.todayMaxTimes;
                    MyApplication.getInstance().setVideoInfo(videoInfoResp);

                    // The coin animation runs only when a floating manager exists and is shown.
                    // This class never assigns videoFloatingManage itself.
                    if (MyApplication.getInstance().getVideoFloatingManage() != null && MyApplication.getInstance().getVideoFloatingManage().isShown()) {
                        MyApplication.getInstance().getVideoFloatingManage().showCoin(resp.prizeWing);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    public QQGroupResp getQqGroupResp() {
        return qqGroupResp;
    }

    public void setQqGroupResp(QQGroupResp qqGroupResp) {
        this.qqGroupResp = qqGroupResp;
    }

    public LuckyNineteenPeriodInfo getCurNewLuckyNineteenPeriodInfo() {
        return curNewLuckyNineteenPeriodInfo;
    }

    public void setCurNewLuckyNineteenPeriodInfo(LuckyNineteenPeriodInfo curNewLuckyNineteenPeriodInfo) {
        this.curNewLuckyNineteenPeriodInfo = curNewLuckyNineteenPeriodInfo;
    }

    public Long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(Long diffTime) {
        this.diffTime = diffTime;
    }

    /**
     * A key passed to setAeskey takes priority. While the field is empty, each call reads the
     * cached temporary key again.
     */
    public String getAeskey() {
        if (TextUtils.isEmpty(aeskey)) {
            aeskey = UserDataCacheManager.getInstance().getTempAesKey();
        }
        return aeskey;
    }

    public void setAeskeyReadyListener(AeskeyReadyListener listener) {
        this.aeskeyReadyListener = listener;
    }

    public void removeAeskeyReadyListener() {
        this.aeskeyReadyListener = null;
    }

    /**
     * Stores the key, starts the ad-switch fetch that was deferred for lack of a key, then fires
     * the one-shot listener. An empty or null key does neither.
     */
    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
        // The deferred flag is cleared before retrying, so a fetch that then fails is not retried
        // by a later setAeskey.
        if (!TextUtils.isEmpty(aeskey) && shouldFetchAdSwitchConfigWhenAesReady) {
            shouldFetchAdSwitchConfigWhenAesReady = false;
            Log.i("MyApplication", "aeskey ready, retry fetchAdSwitchConfig");
            prefetchAdSwitchConfigIfNeeded();
        }
        
        if (aeskey != null && !aeskey.isEmpty() && aeskeyReadyListener != null) {
            AeskeyReadyListener listener = aeskeyReadyListener;
            // Cleared before posting, so a second setAeskey before the post runs cannot fire the
            // same listener twice.
            aeskeyReadyListener = null;
            // Posted to the main looper, so the listener runs on the UI thread whichever thread
            // supplied the key.
            new Handler(Looper.getMainLooper()).post(listener::onAeskeyReady);
        }
    }

    public int getTodayVideoRedMaxNumber() {
        return todayVideoRedMaxNumber;
    }

    public void setTodayVideoRedMaxNumber(int todayVideoRedMaxNumber) {
        this.todayVideoRedMaxNumber = todayVideoRedMaxNumber;
    }

    public int getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(int checkpoint) {
        this.checkpoint = checkpoint;
    }

    public WithdrawalFirstGradeResp getWithdrawalFirstGradeResp() {
        return withdrawalFirstGradeResp;
    }

    public void setWithdrawalFirstGradeResp(WithdrawalFirstGradeResp withdrawalFirstGradeResp) {
        this.withdrawalFirstGradeResp = withdrawalFirstGradeResp;
    }

    static final int AD_ENABLED_AFTER_DAYS = 1;


    public int getAdECPM() {
        return adECPM;
    }

    public void setAdECPM(int value) {
        this.adECPM = value;
    }

    public int getAdECPM2() {
        return adECPM2;
    }

    public void setAdECPM2(int value) {
        this.adECPM2 = value;
    }
}
