/*
 * Shows a single feed ad from the ad SDK inside a frame whose height is capped according to the ad
 * scene. A load request first passes loadAdInternal's guards: the activity is alive, the global ad
 * switch is on, no load is in progress or already rendered, frequency control allows a show, and
 * the unit id is present. loadAdWithId then requests one ad, and renderAd attaches the render and
 * dislike callbacks. On render success, the ad view is wrapped in a height-limited container and
 * the show is recorded. The isAdLoading and hasRenderedAd flags are shared by these steps and
 * cleared through resetAdState when a load fails or the ad is removed. Auto refresh and dislike
 * reloads post forced loads on a main-thread handler. destroy() releases the ad, while detaching
 * from the window only stops auto refresh.
 */
package com.dorrevik.tskj.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.UIUtils;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.FeedFrequencyController;

import java.util.List;

/**
 * 优化的信息流广告视图.
 * 封装了频控支持、不感兴趣反馈和自动刷新功能。
 * <p>
 * 使用示例：
 * <pre>
 * OptimizedFeedAdView adView = new OptimizedFeedAdView(context);
 * adView.setAdScene(FeedAdHeightStrategy.AdScene.HOME_TOP);
 * adView.setAdLoadListener(new OptimizedFeedAdView.AdLoadListener() {
 *     @Override
 *     public void onAdLoadSuccess() {
 *         // 广告加载成功
 *     }
 *
 *     @Override
 *     public void onAdLoadFailed(int code, String message) {
 *         // 广告加载失败
 *     }
 * });
 * adView.loadAd();
 *
 * // 需要定时刷新时启用
 * adView.startAutoRefresh(30000); // 每30秒自动刷新广告
 *
 * // 销毁时
 * adView.destroy();
 * </pre>
 */
public class OptimizedFeedAdView extends FrameLayout {

    private static final String TAG = "OptimizedFeedAdView";

    /**
     * 默认自动刷新间隔（毫秒）。
     * 默认不启用自动刷新。
     */
    private static final long DEFAULT_REFRESH_INTERVAL = 60 * 1000L;

    /**
     * Initial layout height set in init; onMeasure later clamps to the scene's maximum height from
     * FeedAdHeightStrategy rather than to this value.
     */
    private static final int MAX_HEIGHT_DP = 300;

    /**
     * Set only when the view is built with an Activity context; otherwise it stays null and
     * loadAdInternal returns at its first check, so nothing loads.
     */
    private Activity mActivity;
    /**
     * The one ad currently requested or shown; destroyCurrentAd destroys and nulls it before each
     * new load, on dislike and on close.
     */
    private TTFeedAd mCurrentAd;
    private AdLoadListener mAdLoadListener;

    // 自动刷新相关
    private Handler mRefreshHandler;
    private Runnable mRefreshRunnable;
    private boolean isAutoRefreshEnabled = false;
    /**
     * Read by the refresh runnable each time it re-posts itself, so startAutoRefresh's argument
     * governs every later interval.
     */
    private long refreshInterval = DEFAULT_REFRESH_INTERVAL;

    // 频控相关
    private boolean mCheckFrequency = true;

    // 广告场景配置
    private FeedAdHeightStrategy.AdScene mAdScene = FeedAdHeightStrategy.AdScene.LIST;

    // 加载状态
    private boolean isAdLoading = false;
    /**
     * True only after a render succeeds; together with having children, it makes non-forced loads
     * return early.
     */
    private boolean hasRenderedAd = false;

    public OptimizedFeedAdView(Context context) {
        super(context);
        init(context);
    }

    public OptimizedFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptimizedFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // Bound to the main looper, so refresh and dislike reloads run on the UI thread wherever
        // the view is created.
        mRefreshHandler = new Handler(Looper.getMainLooper());

        // 设置容器默认高度，避免广告把宿主占位撑爆
        setContainerMaxHeight(MAX_HEIGHT_DP);
    }

    /**
     * 设置广告场景.
     *
     * @param scene 广告场景
     */
    public void setAdScene(FeedAdHeightStrategy.AdScene scene) {
        this.mAdScene = scene;
        Log.d(TAG, "Set ad scene: " + FeedAdHeightStrategy.getSceneDescription(scene)
            + ", recommended height=" + FeedAdHeightStrategy.getRecommendedHeight(scene) + "dp");
    }

    /**
     * 获取当前场景的最大高度.
     */
    private int getMaxHeightForScene() {
        // Returns dp; onMeasure converts it to pixels on every measure pass, so changing the scene
        // changes the cap on the next layout.
        return FeedAdHeightStrategy.getMaxHeight(mAdScene);
    }

    /**
     * 获取频控场景标识.
     */
    private String getFrequencyScene() {
        // 根据场景返回频控标识
        switch (mAdScene) {
            // Frequency keys: HOME_TOP uses "walk" and DIALOG uses "dialog", while every other
            // scene, including the default LIST, passes the same "fitness" key to
            // FeedFrequencyController.
            case HOME_TOP:
                return "walk";
            case DIALOG:
                return "dialog";
            default:
                return "fitness";
        }
    }

    /**
     * 设置容器最大高度。
     */
    private void setContainerMaxHeight(int maxHeightDp) {
        // If the view has no layout params yet, a MATCH_PARENT-wide one is created; otherwise only
        // the height of the existing params is replaced.
        int maxHeightPx = UIUtils.dp2px(getContext(), maxHeightDp);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, maxHeightPx);
        } else {
            layoutParams.height = maxHeightPx;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a hypothetical scene cap of 250dp at density 3 (750px), a parent offering EXACTLY
        // 1000px or UNSPECIFIED becomes AT_MOST 750px, while EXACTLY 600px passes through
        // unchanged.
        int maxHeight = getMaxHeightForScene();
        int maxHeightPx = UIUtils.dp2px(getContext(), maxHeight);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 如果高度太大，限制最大高度
        if (heightSize > maxHeightPx || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 确保测量高度不超过最大值
        if (getMeasuredHeight() > maxHeightPx) {
            // Final guard for the case where FrameLayout still measures taller than the cap, for
            // example because of a child's minimum size.
            setMeasuredDimension(getMeasuredWidth(), maxHeightPx);
        }
    }

    /**
     * 加载广告.
     */
    public void loadAd() {
        // Default entry point: checks frequency and is not forced, so it is skipped while a
        // request is pending or an ad is already shown.
        loadAdInternal(true, false);
    }

    /**
     * 加载广告，指定是否检查频控.
     *
     * @param checkFrequency 是否检查频控
     */
    public void loadAd(boolean checkFrequency) {
        loadAdInternal(checkFrequency, false);
    }

    /**
     * 内部广告加载方法.
     *
     * @param checkFrequency 是否检查频控
     * @param force          是否强制加载（忽略加载中和已渲染的广告）
     */
    private void loadAdInternal(boolean checkFrequency, boolean force) {
        // Kept in a field because onRenderSuccess reads it later to decide whether to record the
        // show.
        mCheckFrequency = checkFrequency;

        // Returns without touching the flags, visibility or listener.
        if (mActivity == null || mActivity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing");
            return;
        }

        // When the global switch is off, the view is hidden and the failure is reported with code
        // -1 before any other guard runs.
        if (!MyApplication.getInstance().isCanGame()) {
            Log.d(TAG, "Skip feed ad load because global ad switch is off");
            setVisibility(View.GONE);
            resetAdState(false);
            notifyAdLoadFailed(-1, "Global ad switch is off");
            return;
        }

        // 防护逻辑
        if (!force) {
            // These two guards apply only to non-forced calls; refresh(), auto refresh and the
            // dislike reload all pass force=true.
            if (isAdLoading) {
                Log.d(TAG, "Skip feed ad load because request is already in progress");
                return;
            }

            // Both conditions are required, so if the children have been removed, a non-forced
            // load goes ahead even though hasRenderedAd is still true.
            if (hasRenderedAd && getChildCount() > 0) {
                Log.d(TAG, "Skip feed ad load because ad is already rendered");
                return;
            }
        }

        // 频控检查
        if (checkFrequency && !FeedFrequencyController.canShow(mActivity, getFrequencyScene())) {
            // A blocked show hides the view and reports code -1, the same as when the global
            // switch is off.
            Log.d(TAG, "Feed ad blocked by frequency control");
            setVisibility(View.GONE);
            resetAdState(false);
            notifyAdLoadFailed(-1, "Feed ad blocked by frequency control");
            return;
        }

        // The unit id comes from AdStrategyManager for its FEED scene; when it is missing, the
        // failure is reported but visibility is left as it is.
        String codeId = AdStrategyManager.getCodeId(mActivity, AdStrategyManager.AdScene.FEED);
        if (codeId == null || codeId.isEmpty()) {
            Log.e(TAG, "Feed ad unit id is empty");
            resetAdState(false);
            notifyAdLoadFailed(-1, "Feed ad unit id is empty");
            return;
        }

        // Setting hasRenderedAd to false here means a forced load drops the rendered state before
        // the new request starts.
        isAdLoading = true;
        hasRenderedAd = false;
        loadAdWithId(codeId);
    }

    /**
     * 使用指定ID加载广告.
     */
    private void loadAdWithId(String codeId) {
        Log.d(TAG, "Load feed ad with codeId=" + codeId + ", scene=" + FeedAdHeightStrategy.getSceneDescription(mAdScene));

        // 销毁旧的广告
        destroyCurrentAd();
        // Clears the previous ad's container so a new render never stacks on top of an old one.
        removeAllViews();
        // Set again because destroyCurrentAd has just called resetAdState(false), which cleared
        // the flag that loadAdInternal set.
        isAdLoading = true;

        // A new native loader is created for every request from the stored activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // 计算广告宽度（屏幕宽度 - padding）
        int screenWidthDp = (int) (UIUtils.getScreenWidthInPx(mActivity)
            / mActivity.getResources().getDisplayMetrics().density) - 24;

        // 根据场景获取推荐高度
        int recommendedHeight = FeedAdHeightStrategy.getRecommendedHeight(mAdScene);

        // The requested width is the screen width in dp minus 24, converted back to px: 1080px at
        // density 3 gives 360dp, then 336dp, then 1008px. The height is the scene's recommended
        // height in px. The request asks for one vertical ad with mediation volume 0, a surface
        // view and bid notification.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(
                UIUtils.dp2px(mActivity, screenWidthDp),
                UIUtils.dp2px(mActivity, recommendedHeight)
            )
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(new MediationAdSlot.Builder()
                .setVolume(0)
                .setUseSurfaceView(true)
                .setBidNotify(true)
                .build())
            .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors clear the flags so a later non-forced load is not blocked, then pass
                // the SDK's code and message to the listener.
                resetAdState(false);
                Log.e(TAG, "Feed ad load failed: " + code + ", " + message);
                notifyAdLoadFailed(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null list is treated as a failure with code -1.
                if (ads == null || ads.isEmpty()) {
                    resetAdState(false);
                    Log.e(TAG, "Feed ad list is empty");
                    notifyAdLoadFailed(-1, "Feed ad list is empty");
                    return;
                }

                // Only the first entry is used, matching the ad count of 1 requested in the slot.
                mCurrentAd = ads.get(0);
                renderAd();
            }
        });
    }

    /**
     * 渲染广告.
     */
    private void renderAd() {
        // Clears the loading flag so the view does not stay stuck in the loading state without an
        // ad.
        if (mCurrentAd == null) {
            resetAdState(false);
            return;
        }

        // Rendering is asynchronous: the ad is only attached to this view inside onRenderSuccess,
        // after render() is called at the end of renderAd.
        mCurrentAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View ttView, float width, float height, boolean isFullScreen) {
                Log.d(TAG, "Feed ad render success: " + width + "x" + height);

                // 获取广告原始视图
                View originalAdView = mCurrentAd.getAdView();
                // Without a view there is nothing to attach; the flags are cleared so the next
                // load can proceed.
                if (originalAdView == null) {
                    Log.e(TAG, "Feed ad view is null");
                    resetAdState(false);
                    return;
                }

                // 移除旧视图
                removeAllViews();
                // A View can have only one parent, so the ad view is detached from any earlier
                // parent before it is wrapped; otherwise adding it would throw.
                UIUtils.removeFromParent(originalAdView);

                // 计算合适的高度：使用策略类计算
                int adHeightDp = (int) (height / getContext().getResources().getDisplayMetrics().density);
                // The SDK reports the height in px. For example, 600px at density 3 is 200dp; the
                // strategy adjusts this for the scene, and the result is converted back to px.
                // AdDisclosureHelper then returns the total height including its wrapper.
                int optimalHeightDp = FeedAdHeightStrategy.calculateDisplayHeight(adHeightDp, mAdScene);
                int optimalHeightPx = UIUtils.dp2px(getContext(), optimalHeightDp);
                int wrappedHeightPx = AdDisclosureHelper.getWrappedFeedHeightPx(getContext(), optimalHeightPx);

                // 使用最大高度约束容器
                MaxHeightFrameLayout container = new MaxHeightFrameLayout(getContext());
                // Both the maximum height and the layout height of the container use the wrapped
                // value, so the ad content cannot grow beyond it.
                container.setMaxHeightPx(wrappedHeightPx);
                container.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, wrappedHeightPx));

                // This callback tears the ad down and hides the view; unlike a dislike, it never
                // schedules a reload.
                View feedAdContent = AdDisclosureHelper.createFeedContainer(getContext(), originalAdView, optimalHeightPx, v -> {
                    destroyCurrentAd();
                    removeAllViews();
                    setVisibility(View.GONE);
                    resetAdState(false);
                });
                container.addView(feedAdContent);

                // 更新 OptimizedFeedAdView 自身的高度
                ViewGroup.LayoutParams selfParams = getLayoutParams();
                // The view's own height is updated only when it already has layout params;
                // otherwise the parent's measurement and the onMeasure cap decide it.
                if (selfParams != null) {
                    selfParams.height = wrappedHeightPx;
                    setLayoutParams(selfParams);
                }

                addView(container);
                setVisibility(View.VISIBLE);
                // Marks the ad as rendered so later non-forced loads are skipped while the
                // container is attached.
                resetAdState(true);

                // 记录展示
                if (mCheckFrequency && mActivity != null) {
                    // A show is counted against the scene's frequency key only when this load
                    // requested a frequency check.
                    FeedFrequencyController.recordShow(mActivity, getFrequencyScene());
                }

                // 通知监听器
                notifyAdLoadSuccess();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure clears the flags and reports the SDK's code; the views removed in
                // loadAdWithId stay removed.
                resetAdState(false);
                Log.e(TAG, "Feed ad render failed: " + code + ", " + msg);
                notifyAdLoadFailed(code, msg);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "Feed ad shown");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "Feed ad clicked");
            }
        });

        // 设置不感兴趣反馈回调
        mCurrentAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d(TAG, "Feed ad dislike dialog shown");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAG, "Feed ad disliked: " + value);
                // 广告被选择为不喜欢，隐藏广告
                destroyCurrentAd();
                // After a dislike the view is emptied and hidden, and the flags are cleared before
                // any reload is scheduled.
                removeAllViews();
                setVisibility(View.GONE);
                resetAdState(false);

                // 如果启用了自动刷新，重新加载新广告
                if (isAutoRefreshEnabled) {
                    // Waits 5000 ms, then runs a forced load that still checks frequency; this
                    // happens only while auto refresh is enabled.
                    mRefreshHandler.postDelayed(() -> loadAdInternal(true, true), 5000);
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Feed ad dislike dialog canceled");
            }
        });

        // 调用render方法渲染广告
        mCurrentAd.render();
    }

    /**
     * 启动自动刷新.
     *
     * @param intervalMillis 刷新间隔（毫秒）
     */
    public void startAutoRefresh(long intervalMillis) {
        this.refreshInterval = intervalMillis;
        // The interval is stored first, and the flag is enabled only after stopAutoRefresh,
        // because stopAutoRefresh clears it.
        stopAutoRefresh(); // 先停止之前的刷新任务

        this.isAutoRefreshEnabled = true;

        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable re-posts itself only while refresh is enabled and the activity is
                // alive; once the activity is finishing, the chain ends.
                if (isAutoRefreshEnabled && mActivity != null && !mActivity.isFinishing()) {
                    Log.d(TAG, "Auto refresh feed ad");
                    // A forced load replaces the current ad on every interval, even if one is
                    // already shown.
                    loadAdInternal(true, true);
                    mRefreshHandler.postDelayed(this, refreshInterval);
                }
            }
        };

        // The first refresh happens one interval after this call, not immediately.
        mRefreshHandler.postDelayed(mRefreshRunnable, refreshInterval);
        Log.d(TAG, "Start auto refresh interval: " + intervalMillis + "ms");
    }

    /**
     * 停止自动刷新.
     */
    public void stopAutoRefresh() {
        isAutoRefreshEnabled = false;
        if (mRefreshRunnable != null) {
            // Removes only the pending refresh runnable, then drops it so a later start creates a
            // new one.
            mRefreshHandler.removeCallbacks(mRefreshRunnable);
            mRefreshRunnable = null;
        }
        Log.d(TAG, "Stop auto refresh");
    }

    /**
     * 手动刷新广告.
     */
    public void refresh() {
        Log.d(TAG, "Manual refresh feed ad");
        // Forced, so it replaces a shown ad or a pending request, while frequency control still
        // applies.
        loadAdInternal(true, true);
    }

    /**
     * 销毁当前广告.
     */
    private void destroyCurrentAd() {
        // The ad is destroyed only if one exists, but the flags are cleared in either case.
        if (mCurrentAd != null) {
            mCurrentAd.destroy();
            mCurrentAd = null;
        }
        resetAdState(false);
    }

    /**
     * 重置广告状态.
     */
    private void resetAdState(boolean rendered) {
        // Clears the loading flag in every case; the rendered flag is set only by the success
        // path.
        this.isAdLoading = false;
        this.hasRenderedAd = rendered;
    }

    /**
     * 销毁广告视图，释放资源.
     */
    public void destroy() {
        // Stops refresh first so no queued refresh can start a load during teardown; the listener
        // is cleared last, so results of any later load are not reported.
        stopAutoRefresh();
        destroyCurrentAd();
        removeAllViews();
        mAdLoadListener = null;
        Log.d(TAG, "Destroy feed ad view");
    }

    /**
     * 设置广告加载监听器.
     */
    public void setAdLoadListener(AdLoadListener listener) {
        this.mAdLoadListener = listener;
    }

    private void notifyAdLoadSuccess() {
        // Listener callbacks are optional; with no listener, results are dropped silently.
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadSuccess();
        }
    }

    private void notifyAdLoadFailed(int code, String message) {
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadFailed(code, message);
        }
    }

    /**
     * 广告加载监听器.
     */
    public interface AdLoadListener {
        /**
         * 广告加载成功.
         */
        void onAdLoadSuccess();

        /**
         * 广告加载失败.
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onAdLoadFailed(int code, String message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops the refresh chain; the current ad and its views are kept until destroy() is
        // called.
        stopAutoRefresh();
    }
}
