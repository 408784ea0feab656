package com.dorrevik.tskj.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.TTAdManagerHolder;
import com.dorrevik.tskj.config.UIUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 开屏广告加载器
 *
 * <p>负责加载和展示开屏广告，支持 GroMore（穿山甲聚合）+ GDT（广点通）双重广告源。
 * 内置冷启动检测、后台返回冷却时间、广告加载超时、ECPM 回传激活等能力。
 *
 * <p>广告展示时序：
 * <ol>
 *   <li>loadAndShow() → 先判断是否冷启动/冷却时间 → 调用 loadGroMore()</li>
 *   <li>loadGroMore() 成功 → 展示 → 展示时记录 ECPM；失败 → 降级 loadGDT()</li>
 *   <li>loadGDT() 成功 → 展示；失败 → notifyComplete() 回调调用方</li>
 *   <li>调用方可通过 consumeJustFinishedColdStart() 判断开屏广告是否刚展示完毕</li>
 * </ol>
 *
 * <p>冷却时间机制：
 * <ul>
 *   <li>冷启动（进程首次启动）：始终展示开屏广告</li>
 *   <li>后台返回：距上次进入后台未超过 splashCooldown 则跳过广告</li>
 * </ul>
 *
 * <p>使用示例：
 * <pre>
 * // 在 Application.onCreate 中注册生命周期
 * SplashAdLoader.registerLifecycle(this);
 *
 * // 在开屏页面中使用
 * SplashAdLoader loader = new SplashAdLoader(this, adContainer, config);
 * loader.setCallback(new SplashAdLoader.Callback() {
 *     &#64;Override
 *     public void onAdShowStart() { }
 *     &#64;Override
 *     public void onAdComplete() { jumpToMain(); }
 * });
 * loader.loadAndShow();
 * </pre>
 *
 * @see AdStrategyManager 广告策略管理，提供各场景代码位 ID
 * @see MyApplication 应用 Application 类，接收 ECPM 数据
 */
public class SplashAdLoader {

    private static final String TAG = "SplashAdLoader";

    /**
     * 是否为进程冷启动
     *
     * <p>进程启动时为 true，在 loadAndShow()、markWarmStart() 或应用进入后台时设为 false。
     */
    private static boolean isColdStart = true;

    /** 上一次进入后台的时间戳（毫秒） */
    private static long lastBackgroundTime = 0;

    /**
     * 开屏广告已展示完毕
     * 在 notifyComplete() 中广告已展示时设为 true，由 consumeJustFinishedColdStart() 消费
     */
    private static volatile boolean isJustFinishedColdStart = false;

    /**
     * 从后台返回（热启动）标志
     * 在 registerLifecycle 中检测到从后台返回时设为 true，
     * 由 consumeReturnFromBackground() 消费
     */
    private static volatile boolean isReturnFromBackground = false;

    // ==================== 配置参数 ====================
    /**
     * 开屏广告配置对象，包含超时、冷却时间等参数
     *
     * <p>本类使用的配置项：
     * <ul>
     *   <li>{@link SplashConfig#getAdLoadTimeout()} - 广告服务商加载超时（传给 SDK）</li>
     *   <li>{@link SplashConfig#getSplashCooldown()} - 开屏冷却时间（毫秒，后台返回后才生效）</li>
     * </ul>
     */
    private final SplashConfig config;

    /** 外部回调接口，通知广告展示开始和加载完成事件 */
    private Callback callback;

    /** ECPM 回调接口，通知广告实际成交价格信息 */
    private EcpmCallback ecpmCallback;

    /** 所有广告源均加载失败回调接口，用于通知失败原因 */
    private AdLoadFailCallback adLoadFailCallback;

    /** 主线程 Handler，用于延迟加载、ECPM 处理等主线程操作 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ==================== 弱引用防内存泄漏 ====================
    /** Activity 弱引用，防止持有 Activity 导致内存泄漏 */
    private final WeakReference<Activity> activityRef;

    /** 广告视图容器弱引用 */
    private final WeakReference<ViewGroup> containerRef;

    /** 穿山甲 GroMore 开屏广告对象 */
    private CSJSplashAd mSplashAd;

    /**
     * 展示失败原因描述
     * 记录各阶段（GroMore/GDT）的失败信息
     * 格式：多条失败原因用换行符拼接
     */
    private String lastFailReason = "";

    /** 广告是否已展示，防止重复展示或错误回调冲突 */
    private boolean isShown = false;

    /** 是否已重试过（降级到 GDT），防止无限重试 */
    private boolean hasRetried = false;

    /** RxJava 订阅集合 */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /** 广告流程是否已完成回调，防止 notifyComplete 被多次触发 */
    private boolean hasCompleted = false;

    /**
     * 外部回调接口
     *
     * <p>用于通知调用方广告展示状态和完成状态，
     * 帮助调用方决定何时跳转主页。
     */
    public interface Callback {

        /**
         * 广告展示开始回调
         *
         * <p>在 GroMore 广告加载成功并调用 showSplashView() 后、
         * 或 GDT onADPresent 后立即调用。
         */
        void onAdShowStart();

        /**
         * 广告展示结束回调
         *
         * <p>在广告被关闭或加载失败后调用，
         * 通知调用方可以跳转到主页。
         */
        void onAdComplete();
    }

    /**
     * ECPM 回调接口
     *
     * <p>GroMore 成交回调，用于通知调用方广告的实际成交价格信息。
     *
     * @see #logEcpmInfo(CSJSplashAd) 在展示成功后调用
     */
    public interface EcpmCallback {

        /**
         * ECPM 信息接收回调
         *
         * @param ecpmInfo 包含以下关键信息：
         *                 <ul>
         *                   <li>SdkName：成交广告源</li>
         *                   <li>SlotId：广告位 ID</li>
         *                   <li>Ecpm：成交价格（单位：分）</li>
         *                 </ul>
         */
        void onEcpmReceived(MediationAdEcpmInfo ecpmInfo);
    }

    /**
     * 广告加载失败回调接口
     *
     * <p>当广告流程结束且没有广告展示时回调，
     * 用于通知调用方失败原因。
     *
     * @see #notifyComplete() 在 notifyComplete() 中检查是否已展示广告，
     *                         如未展示则调用此方法
     */
    public interface AdLoadFailCallback {

        /**
         * 所有广告均加载失败回调
         *
         * @param failReason 失败原因描述，包含各阶段（GroMore/GDT）的错误信息，
         *                   格式：多行错误信息用换行符拼接。
         */
        void onAllAdLoadFailed(String failReason);
    }

    /**
     * Only weak references to the activity and container are kept, so every later step reads them
     * again and stops if either has been collected. The config is held strongly and read on every
     * shouldShowSplash and load call, so it must not be null.
     */
    public SplashAdLoader(Activity activity, ViewGroup adContainer, SplashConfig config) {
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(adContainer);
        this.config = config;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置 ECPM 回调
     *
     * <p>必须在 loadAndShow() 之前调用，确保 ECPM 信息能被正确接收。
     * 如不设置，ECPM 信息仍会被记录到日志，但不会回调给调用方。
     *
     * @param ecpmCallback ECPM 回调实现
     * @see EcpmCallback
     */
    public void setEcpmCallback(EcpmCallback ecpmCallback) {
        this.ecpmCallback = ecpmCallback;
    }

    /**
     * 设置广告加载失败回调
     *
     * <p>必须在 loadAndShow() 之前调用，确保加载失败信息能被正确接收。
     * 回调在 notifyComplete() 中触发（当开屏广告未展示时）。
     *
     * @param adLoadFailCallback 加载失败回调实现
     * @see AdLoadFailCallback
     */
    public void setAdLoadFailCallback(AdLoadFailCallback adLoadFailCallback) {
        this.adLoadFailCallback = adLoadFailCallback;
    }

    /**
     * 设置 SDK 初始化回调
     *
     * <p>桥接到 TTAdManagerHolder 的初始化回调。
     *
     * @param callback 初始化回调实现
     */
    public static void setSdkInitCallback(TTAdSdk.Callback callback) {
        TTAdManagerHolder.setInitCallback(callback);
    }

    /**
     * 初始化并展示开屏广告流程
     *
     * <p>执行流程：
     * <ol>
     *   <li>检查 Activity 是否有效（非空、未结束）</li>
     *   <li>检查是否需要展示开屏（冷启动或超过 cooldown 时间）</li>
     *   <li>如不展示则直接调用 notifyComplete()</li>
     *   <li>如需展示则：关闭冷启动标志 → 调用 loadGroMore()</li>
     * </ol>
     *
     * @see #shouldShowSplash() 冷却时间判断逻辑
     * @see #loadGroMore() 首选广告源
     * @see #loadGDT() 降级广告源
     */
    public void loadAndShow() {
        // When the activity is gone or finishing, this returns before anything else runs. No
        // callback fires and the static cold-start flag is left as it was.
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 检查是否需要展示开屏（判断冷启动 or 超过 cooldown）
        if (!shouldShowSplash()) {
            Log.i(TAG, "短时间回前台，不展示开屏");
            // The flag is cleared on the skip path too, so a later call in the same process is
            // judged by the cooldown instead of being shown unconditionally.
            isColdStart = false;
            // isShown is still false here, so a registered AdLoadFailCallback is called with the
            // default reason text, because lastFailReason is still empty.
            notifyComplete();
            return;
        }

        // 进入展示广告流程，标记冷启动已消费
        isColdStart = false;
        // This is reset before loading so that a true left by an earlier loader is not consumed as
        // this run's result. notifyComplete sets it again only if this run shows an ad.
        isJustFinishedColdStart = false;
        loadGroMore();
    }

    /**
     * 判断是否应该展示开屏广告
     *
     * <p>判断逻辑：
     * <ul>
     *   <li>冷启动（进程首次启动）：始终展示，不受 cooldown 限制</li>
     *   <li>热启动（从后台返回）：需要满足 config.getSplashCooldown() 的冷却时间</li>
     * </ul>
     *
     * @return true 表示应该展示开屏广告
     */
    public boolean shouldShowSplash() {
        // 冷启动直接展示
        if (isColdStart) {
            return true;
        }
        // 从后台返回：检查冷却时间是否已过
        long held = System.currentTimeMillis() - lastBackgroundTime;
        // The comparison is strict. With the default 600000 ms cooldown, a return after exactly
        // 600000 ms is skipped and one after 600001 ms is shown. If lastBackgroundTime was never
        // set it is 0, so held is the whole epoch time and the check passes.
        return held > config.getSplashCooldown();
    }

    /**
     * 记录进入后台的时间
     *
     * @see #lastBackgroundTime 记录上次进入后台的时间戳
     */
    public static void recordBackgroundTime() {
        // This writes the same static field the lifecycle callback writes when the last activity
        // stops, so whichever runs later wins. isColdStart is not touched.
        lastBackgroundTime = System.currentTimeMillis();
    }

    /**
     * 标记为热启动
     *
     * <p>标记后 isColdStart = false，后续 shouldShowSplash() 会检查冷却时间。
     *
     * @see #isColdStart 冷启动标志
     */
    public static void markWarmStart() {
        isColdStart = false;
    }

    /**
     * 注册 Activity 生命周期
     *
     * <p>核心功能：
     * <ul>
     *   <li>监听 App 从后台返回事件，设置 isReturnFromBackground 标志</li>
     *   <li>区分冷启动和热启动，记录 lastBackgroundTime</li>
     * </ul>
     *
     * <p>生命周期回调逻辑：
     * <ul>
     *   <li>onActivityStarted：第一个 Activity 可见 → App 回到前台</li>
     *   <li>onActivityStopped：最后一个 Activity 不可见 → App 进入后台</li>
     * </ul>
     *
     * @param application Application 对象
     */
    public static void registerLifecycle(Application application) {
        // foregroundCount starts at 0, so this must be registered before any activity starts.
        // Otherwise starts and stops no longer pair up and the 0/1 transitions are missed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int foregroundCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                foregroundCount++;
                // Only the 0 to 1 transition counts as coming to the foreground. Moving between
                // activities inside the app keeps the count above 0.
                if (foregroundCount == 1) {
                    // 第一个 Activity 开始 → App 从后台回到前台
                    long held = System.currentTimeMillis() - lastBackgroundTime;
                    // lastBackgroundTime is still 0 only before the first trip to the background. So
                    // the first start raises no isReturnFromBackground flag.
                    if (lastBackgroundTime == 0) {
                        Log.i(TAG, "首次冷启动");
                    } else {
                        // Integer division truncates: 59999 ms is logged as 59s.
                        Log.i(TAG, "后台回前台间隔 " + (held / 1000) + "s");
                        isReturnFromBackground = true;
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foregroundCount--;
                if (foregroundCount == 0) {
                    // 最后一个 activity 停止 → 进入后台
                    lastBackgroundTime = System.currentTimeMillis();
                    // Going to the background ends the cold start even if loadAndShow never ran,
                    // so the next splash decision always goes through the cooldown.
                    isColdStart = false;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    // ==================== GroMore 广告加载 ====================

    /**
     * 加载 GroMore（穿山甲聚合）开屏广告
     *
     * <p>广告源优先级：GroMore → GDT（广点通直接）
     *
     * <p>核心逻辑：
     * <ol>
     *   <li>检查 SDK 是否就绪，未就绪则直接降级到 GDT</li>
     *   <li>创建 AdSlot 并设置广告位 ID、尺寸</li>
     *   <li>调用 TTAdNative.loadSplashAd() 请求广告（带超时时间）</li>
     *   <li>加载成功后设置监听器，展示到容器</li>
     *   <li>加载失败或渲染失败时降级到 GDT</li>
     * </ol>
     *
     * <p>关键回调：
     * <ul>
     *   <li>onSplashLoadSuccess：广告加载完成，展示并触发 callback.onAdShowStart()</li>
     *   <li>onSplashLoadFail：加载失败</li>
     *   <li>onSplashRenderSuccess：渲染成功</li>
     *   <li>onSplashRenderFail：渲染失败</li>
     *   <li>onSplashAdShow：广告展示，记录 ECPM</li>
     *   <li>onSplashAdClick：用户点击广告</li>
     *   <li>onSplashAdClose：广告关闭，触发 notifyComplete()</li>
     * </ul>
     *
     * @see #retryWithGDT() 降级到 GDT 的条件
     * @see #logEcpmInfo(CSJSplashAd) 展示成功后调用，记录 ECPM
     */
    private void loadGroMore() {
        Activity activity = activityRef.get();
        ViewGroup container = containerRef.get();
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }

        Log.i(TAG, "加载 GroMore 开屏...");

        // 检查 SDK 是否已初始化（未初始化则直接降级）
        if (!TTAdSdk.isSdkReady()) {
            Log.w(TAG, "GroMore 未初始化 → 使用 GDT 兜底");
            lastFailReason = "GroMore SDK未初始化";
            loadGDT();
            return;
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // 获取屏幕尺寸
        int width = UIUtils.getScreenWidthInPx(activity);
        int height = UIUtils.getScreenHeight(activity);

        // 从策略管理器获取开屏代码位 ID
        String codeId = AdStrategyManager.getCodeId(activity, AdStrategyManager.AdScene.SPLASH);

        // 检查广告位 ID 是否配置
        if (codeId == null || codeId.isEmpty()) {
            Log.w(TAG, "GroMore 广告位 ID 为空，使用 GDT 兜底");
            lastFailReason = "GroMore广告位ID为空";
            loadGDT();
            return;
        }

        // 创建广告请求 Slot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)  // 广告位 ID
                .setImageAcceptedSize(width, height)  // 接受的图片尺寸
                .build();

        // 广告监听器：处理展示、点击、关闭等事件
        CSJSplashAd.SplashAdListener listener = new GroMoreSplashListener();

        // 请求广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            /**
             * 广告加载成功
             *
             * <p>调用 showSplashView() 将广告展示到容器。
             */
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Activity act = activityRef.get();
                ViewGroup cnt = containerRef.get();
                if (act == null || cnt == null || act.isFinishing()) {
                    return;
                }

                // isShown is shared with the GDT path. Once either source has shown, a late
                // success from the other is dropped, so onAdShowStart fires at most once per
                // loader.
                if (isShown) {
                    return;
                }
                isShown = true;

                Log.i(TAG, "GroMore 加载成功 → 展示到容器");

                mSplashAd = ad;
                // 设置展示监听器（点击、展示、关闭等事件）
                mSplashAd.setSplashAdListener(listener);
                // 将广告视图添加到容器
                mSplashAd.showSplashView(cnt);

                // 通知外部广告开始展示
                notifyShowStart();
            }

            /**
             * 广告加载失败
             *
             * <p>触发降级逻辑：调用 retryWithGDT() 尝试加载 GDT 广告。
             */
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "GroMore 加载失败: " + error.getMsg());
                // This overwrites instead of appending, because GroMore is the first stage. GDT
                // stages append their reasons on new lines after it.
                lastFailReason = "GroMore加载失败: " + error.getMsg();
                retryWithGDT();
            }

            /**
             * 广告素材渲染成功，仅记录调试日志。
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "GroMore 渲染成功");
            }

            /**
             * 广告素材渲染失败
             *
             * <p>触发降级逻辑：调用 retryWithGDT() 尝试加载 GDT 广告。
             */
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "GroMore 渲染失败: " + error.getMsg());
                lastFailReason = "GroMore渲染失败: " + error.getMsg();
                isShown = false;
                // Both load failure and render failure lead here. hasRetried lets only the first
                // of them schedule GDT.
                retryWithGDT();
            }
        }, config.getAdLoadTimeout());  // 广告加载超时时间
    }

    /**
     * 记录并处理 ECPM 信息
     *
     * <p>GroMore 广告展示后调用，获取成交 ECPM 信息并通知调用方。
     * 核心流程：
     * <ol>
     *   <li>获取 ECPM 信息（单位：分）</li>
     *   <li>转换为元并保存到 MyApplication</li>
     *   <li>达到阈值时调用 onCpmQualified()</li>
     *   <li>回调 ecpmCallback 通知外部监听</li>
     * </ol>
     *
     * <p>回传条件：
     * <ul>
     *   <li>ECPM >= csj_callback_rate（默认 100 元）→ 调用 onCpmQualified()</li>
     *   <li>ECPM < csj_callback_rate → 不回传</li>
     * </ul>
     *
     * @param csjSplashAd 穿山甲广告对象，用于获取 ECPM 信息
     * @see MyApplication#onCpmQualified()
     * @see MyApplication#setAdECPM(int)
     * @see EcpmCallback#onEcpmReceived(MediationAdEcpmInfo) 回调给外部
     */
    private void logEcpmInfo(CSJSplashAd csjSplashAd) {
        // ad 参数检查
        if (csjSplashAd == null) return;

        // 获取聚合管理器（用于获取 ECPM）
        MediationBaseManager mediationBaseManager = csjSplashAd.getMediationManager();
        if (mediationBaseManager == null) return;

        // 获取 ECPM 信息
        MediationAdEcpmInfo ecpmInfo = mediationBaseManager.getShowEcpm();
        // Returning here also skips ecpmCallback: the caller hears nothing when the SDK has no
        // show-ECPM info.
        if (ecpmInfo == null) return;

        // 提取 ECPM 基本信息（用于日志）
        final String sdkName = ecpmInfo.getSdkName();
        final String slotId = ecpmInfo.getSlotId();
        final String ecpm = ecpmInfo.getEcpm();
        Log.d(TAG, "EcpmInfo: SdkName=" + sdkName + 
                    ", SlotId=" + slotId + 
                    ", Ecpm=" + ecpm);

        // 分析 ECPM 并通知回传激活逻辑
        if (ecpm != null && !ecpm.isEmpty()) {
            try {
                // ECPM 转换：分 -> 元
                // 例如：ecpm="1500" 分 -> 15.0 元
                float ecpmFloat = Float.parseFloat(ecpm) / 100f;
                // Only the stored value is rounded; the threshold test below uses the unrounded
                // float. So 99.5 yuan is stored as 100 but still falls below a threshold of 100.
                int adEcpmInt = Math.round(ecpmFloat);

                // 保存 ECPM 数据
                MyApplication.getInstance().setAdECPM(adEcpmInt);
                Log.d(TAG, "开屏广告 ECPM: " + ecpm + " 分 -> " + ecpmFloat + " 元");

                // 使用渠道信息中的回传阈值（默认 100 元）
                int threshold;
                // The threshold is in yuan, the same unit as ecpmFloat. With the default of 100,
                // the SDK string must be at least "10000" fen.
                if (MyApplication.getInstance().getChannelInfo() != null) {
                    threshold = MyApplication.getInstance().getChannelInfo().csj_callback_rate;
                } else {
                    threshold = 100;
                }

                Log.d(TAG, "回传阈值: " + threshold + " 元，ECPM: " + ecpmFloat + " 元");

                // 判断是否达到回传条件
                if (ecpmFloat >= threshold) {
                    Log.d(TAG, "ECPM 达到阈值，通知状态机");
                    MyApplication.getInstance().onCpmQualified();
                } else {
                    // 未达到阈值 → 记录日志，不回传
                    Log.d(TAG, "ECPM 未达到阈值，不回传激活");
                }
            } catch (Exception e) {
                // 解析 ECPM 失败，记录错误但不影响后续流程
                Log.e(TAG, "ECPM 解析错误: " + ecpm, e);
            }
        }

        // 回调外部监听者
        if (ecpmCallback != null) {
            // This fires whenever show-ECPM info exists, including when the ecpm string is empty
            // or could not be parsed.
            ecpmCallback.onEcpmReceived(ecpmInfo);
        }
    }

    // ==================== GDT 兜底加载 ====================

    /**
     * 从 GroMore 降级到 GDT（仅执行一次）
     *
     * <p>当 GroMore 加载或渲染失败时调用。
     * 如果已经重试过，直接返回（避免重复加载）。
     *
     * @see #hasRetried 标志位，防止重复重试
     */
    private void retryWithGDT() {
        // Only one fallback per loader instance. A render failure after a load failure, or the
        // reverse, does not start GDT twice.
        if (hasRetried) {
            return;
        }
        Log.i(TAG, "GroMore fallback -> start GDT splash");
        hasRetried = true;
        // 延迟 300ms 再启动 GDT
        mainHandler.postDelayed(this::loadGDT, 300);
    }

    /**
     * 加载 GDT（广点通）兜底开屏广告
     *
     * <p>GDT 作为 GroMore 的兜底广告源。
     *
     * <p>核心逻辑：
     * <ol>
     *   <li>Activity 或容器无效时直接调用 notifyComplete()</li>
     *   <li>从策略管理器获取 GDT 备选广告位 ID</li>
     *   <li>创建 SplashAD 对象并调用 showFullScreenAd()</li>
     *   <li>设置监听器处理展示、点击、加载成功、失败等事件</li>
     *   <li>展示失败后调用 notifyComplete()</li>
     * </ol>
     *
     * <p>关键回调：
     * <ul>
     *   <li>onADLoaded：加载完成（仅日志）</li>
     *   <li>onADPresent：广告展示，触发 callback.onAdShowStart()</li>
     *   <li>onADClicked：用户点击广告</li>
     *   <li>onADDismissed：广告结束或用户关闭，触发 notifyComplete()</li>
     *   <li>onADExposure：广告曝光</li>
     *   <li>onADTick：倒计时</li>
     *   <li>onNoAD：加载失败，触发 notifyComplete()</li>
     * </ul>
     *
     * @see #notifyComplete() 在失败时调用
     */
    private void loadGDT() {
        Activity act = activityRef.get();
        ViewGroup cnt = containerRef.get();
        if (act == null || act.isFinishing() || cnt == null) {
            notifyComplete();
            return;
        }

        String fallbackAdId = AdStrategyManager.getFallbackCodeId(AdStrategyManager.AdScene.SPLASH);
        if (fallbackAdId == null || fallbackAdId.isEmpty()) {
            Log.w(TAG, "GDT 广告位 ID 为空，跳过广告");
            // This appends on a new line, so the final reason reads as the GroMore reason followed
            // by the GDT reason.
            lastFailReason += "\nGDT广告位ID为空";
            notifyComplete();
            return;
        }

        Log.i(TAG, "加载 GDT 兜底开屏...");

        // The SplashAD instance is not stored. It gets the same adLoadTimeout as the GroMore
        // request and is shown straight into the container.
        new SplashAD(act, fallbackAdId, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.i(TAG, "GDT 加载成功");
                // 广告已加载完成，将在 showFullScreenAd() 中展示
            }

            @Override
            public void onADPresent() {
                // This is the same guard as the GroMore success path, so a second present event,
                // or one after GroMore already showed, is ignored.
                if (isShown) {
                    return;
                }
                isShown = true;

                Log.i(TAG, "GDT 展示成功");
                // 通知外部广告开始展示
                notifyShowStart();
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "GDT 点击");
            }

            @Override
            public void onADDismissed() {
                Log.i(TAG, "GDT 关闭");
                // 广告结束或用户关闭，通知完成
                notifyComplete();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 倒计时回调，无需处理
            }

            @Override
            public void onADExposure() {
                // 广告曝光回调，无需处理
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "GDT 加载失败：" + error.getErrorMsg());
                lastFailReason += "\nGDT加载失败: " + error.getErrorMsg();
                // 加载失败，通知完成
                notifyComplete();
            }
        }, config.getAdLoadTimeout()).showFullScreenAd(cnt);  // 设置加载超时时间
    }

    // ==================== 回调通知 ====================
    /**
     * 通知调用方广告开始展示
     *
     * <p>在 GroMore 广告加载成功并展示到容器后、或 GDT onADPresent 时调用。
     */
    private void notifyShowStart() {
        // callback is read at call time, so a callback set after loadAndShow still receives later
        // events.
        if (callback != null) {
            callback.onAdShowStart();
        }
    }

    /**
     * 通知调用方广告流程已完成
     *
     * <p>在广告结束、加载失败或跳过展示时调用。
     *
     * <p>防重复机制：
     * <ul>
     *   <li>hasCompleted 标志位确保只触发一次</li>
     *   <li>后续调用直接返回，不会重复执行回调</li>
     * </ul>
     *
     * <p>失败回调触发逻辑：
     * <ul>
     *   <li>如果 isShown=false（广告未展示）且 adLoadFailCallback 已设置</li>
     *   <li>通过 adLoadFailCallback.onAllAdLoadFailed(lastFailReason) 通知</li>
     * </ul>
     *
     * @see AdLoadFailCallback 失败回调接口
     * @see #isShown 标志如果为 false，说明广告未展示
     */
    private void notifyComplete() {
        if (hasCompleted) {
            return;
        }
        // The flag is set before any callback runs. A GroMore close and a GDT dismiss, or a
        // re-entrant call from inside a callback, therefore produce only one onAdComplete.
        hasCompleted = true;

        // 标记开屏广告已展示完毕（供 consumeJustFinishedColdStart() 消费）
        if (isShown) {
            // This is set only when an ad was shown. A no-show run leaves the value that
            // loadAndShow reset.
            isJustFinishedColdStart = true;
        }

        // 如果广告未展示且注册了失败回调，通知失败原因
        if (!isShown && adLoadFailCallback != null) {
            String reason = lastFailReason.isEmpty() ? "未知原因" : lastFailReason;
            adLoadFailCallback.onAllAdLoadFailed(reason);
        }

        // 通知调用方流程结束
        if (callback != null) {
            // This runs after onAllAdLoadFailed, so the failure reason reaches the caller before
            // it moves on.
            callback.onAdComplete();
        }
    }

    /**
     * 消费开屏完成标志
     *
     * <p>标志为 true 时返回 true 并重置标志位，否则返回 false。
     *
     * @return true 表示开屏广告刚展示完毕
     */
    public static boolean consumeJustFinishedColdStart() {
        // Returns true at most once per set; further calls return false until notifyComplete sets
        // the flag again.
        if (isJustFinishedColdStart) {
            isJustFinishedColdStart = false;
            return true;
        }
        return false;
    }

    /**
     * 消费从后台返回标志
     *
     * <p>标志为 true 时返回 true 并重置标志位，否则返回 false。
     *
     * @return true 表示应用从后台返回过前台
     * @see #isReturnFromBackground 标志由 registerLifecycle 设置
     */
    public static boolean consumeReturnFromBackground() {
        // The lifecycle callback sets this on every return to the foreground after the first
        // background, and this call clears it.
        if (isReturnFromBackground) {
            isReturnFromBackground = false;
            return true;
        }
        return false;
    }

    // ==================== GroMore 广告监听器实现 ====================
    /**
     * GroMore（穿山甲）开屏广告监听器
     *
     * <p>处理 GroMore 的开屏广告展示、点击和关闭事件。
     */
    private class GroMoreSplashListener implements CSJSplashAd.SplashAdListener {

        /**
         * 开屏广告展示回调
         *
         * <p>主要功能：
         * <ul>
         *   <li>记录日志便于调试</li>
         *   <li>有 ECPM 信息时在主线程记录 ECPM</li>
         * </ul>
         *
         * @see #logEcpmInfo(CSJSplashAd) 在此处调用，记录 ECPM
         */
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "GroMore 广告展示");
            if (ad == null) return;

            MediationBaseManager mediationManager = ad.getMediationManager();
            // These checks only decide whether to post. logEcpmInfo repeats them on the main
            // thread.
            if (mediationManager == null) return;

            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
            if (ecpmInfo == null) return;

            // 在主线程中记录 ECPM
            mainHandler.post(() -> {
                // Posting keeps logEcpmInfo, and with it onCpmQualified and ecpmCallback, on the
                // main thread whatever thread the SDK calls from.
                logEcpmInfo(ad);
            });
        }

        /**
         * 开屏广告点击回调，仅记录日志。
         */
        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "GroMore 广告点击");
        }

        /**
         * 开屏广告关闭回调
         *
         * <p>收到此回调后调用 notifyComplete()
         *
         * @param ad 广告对象
         * @param type 关闭类型（SDK 内部定义）
         */
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int type) {
            Log.d(TAG, "GroMore 广告关闭, type=" + type);
            // A close can only arrive after onSplashLoadSuccess attached this listener, so isShown
            // is true here and no failure callback fires.
            notifyComplete();
        }
    }
}
