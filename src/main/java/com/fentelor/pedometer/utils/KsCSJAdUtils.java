/*
 * Requests ads from the com.kwad SDK and, when a request fails, hands off to the openadsdk feed
 * and full-screen managers. Each of the three public entry points (feed, interstitial, full-screen
 * video) builds a KsScene with a fixed position id and loads asynchronously. On success each uses
 * only the first ad: it attaches an interaction listener, then shows the ad in the given
 * FrameLayout or Activity. Feed and interstitial errors go to requestCSJInfoAd and
 * loadCSJInteractionAd, and full-screen load or playback errors go to loadCSJInteractionCSJAd.
 * Clicks on feed and interstitial ads report through ApiCallBackUtils with the shared static
 * mSubscriptions list. The interstitial, full-screen and fallback paths cast the context to
 * Activity, so callers must pass one.
 */
package com.fentelor.pedometer.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class KsCSJAdUtils {
    public static final String TAG = "KsAdUtils";
    /**
     * Shared by every ad shown from this class for the life of the process. A feed click disposes
     * and clears it before reporting, while an interstitial click passes it on as it is.
     */
    protected static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * 请求信息流广告
     */
    public static void requestKSInfoAd(Context context, FrameLayout flAd) {
        //创建信息流广告请求参数 KsScene
        KsScene scene2 = new KsScene.Builder(17294000004L)
                .adNum(3) // 请求广告数量为1到3条
                .build();
        // Up to three ads may be requested, but only the first in the list is ever shown. context
        // and flAd are captured and used when the callback runs later.
        KsAdSDK.getLoadManager().loadFeedAd(scene2, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                // On a load error the openadsdk feed ad is loaded into the same container instead.
                requestCSJInfoAd(context, flAd);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty result leaves the container as it was and does not trigger the
                // fallback.
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                //广告交互监听器
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {//信息流广告点击
                        //广告区域被点击
                        if (mSubscriptions != null) {
                            // Any earlier subscriptions that are still active are disposed first,
                            // so the emptied list is what the upload below receives.
                            for (Disposable subscription : mSubscriptions) {
                                if (subscription != null && !subscription.isDisposed()) {
                                    subscription.dispose();
                                }
                            }
                            mSubscriptions.clear();
                        }
                        ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);

                        Log.d(TAG, "告点击回调");
                    }

                    @Override
                    public void onAdShow() {//信息流广告展示
                        Log.d(TAG, "告曝光回调");
                    }

                    /**
                     * 视频类型的信息流广告 , 当开发者决定不喜欢时，通过该回调反馈给SDK，并且SDK后续不再下发此广告
                     */
                    @Override
                    public void onDislikeClicked() {
                        // Clearing the views and setting GONE collapses the ad slot so it takes no
                        // layout space.
                        flAd.removeAllViews();
                        flAd.setVisibility(View.GONE);
                        Log.d(TAG, "告不喜欢回调");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(TAG, "告展示下载合规弹窗");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(TAG, "告关闭下载合规弹窗");
                    }
                });
                View feedView = ksFeedAd.getFeedView(context);//信息流广告View
                // Removing the old children first makes repeated loads replace the ad rather than
                // stack views in the container.
                flAd.removeAllViews();
                flAd.addView(feedView);
            }
        });
    }


    /**
     * 穿山甲请求信息流广告
     * @param context
     * @param flAd
     */
    private static synchronized void requestCSJInfoAd(Context context, FrameLayout flAd) {
        // The screen width in pixels is converted to dp, and the height is half of that in integer
        // math. For example, if px2dp gives 360, the height is 360*300/600 = 180. The method is
        // synchronized on the class, so concurrent fallback calls run one at a time.
        int ivWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(context));
        int ivHeight = ivWidth * 300 / 600;//这个比例是高宽比例.可以根据实际需求自己调整
        // The load and render listeners passed here are empty, so nothing about this load is
        // reported back to this class.
        AdFeedManager adFeedManager = new AdFeedManager((Activity) context,
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                    }
                }

                , new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }
        });

        // Loads the openadsdk feed ad for this position id into flAd at the size worked out above.
        adFeedManager.loadAd("102847970", flAd, ivWidth, ivHeight);
    }


    /**
     * 请求插屏广告
     */
    public static void requestInterstitialKSAd(Context context) {
        KsScene scene = new KsScene.Builder(17294000002L)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {//"广告请求失败"
                // Any interstitial load error falls back to the openadsdk full-screen manager.
                loadCSJInteractionAd(context);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logs the fill count. Showing waits for onInterstitialAdLoad.
                Log.d(TAG, "插屏⼴告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                Log.d(TAG, "插屏⼴告请求填充个数 onInterstitialAdLoad ");
                // With no ad, nothing is shown and no fallback runs.
                if (list == null || list.size() == 0) {
                    return;
                }
                KsInterstitialAd mKsInterstitialAd = list.get(0);
                if (mKsInterstitialAd == null) {
                    return;
                }
                //监听事件回调
                mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Unlike the feed click handler, this reports without disposing the
                        // existing subscriptions first.
                        ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                        Log.d(TAG, "插屏广告点击");
                    }

                    @Override
                    public void onPageDismiss() {
                        Log.i(TAG, "插屏广告关闭");
                        Log.d(TAG, "插屏广告关闭");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Log.d(TAG, "插屏广告播放出错");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.d(TAG, "插屏广告播放完成");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "插屏广告播放开始");
                    }

                    @Override
                    public void onSkippedAd() {
                        //播放⻚播放过程中点击跳过广告按钮
                        Log.d(TAG, "插屏广告播放跳过");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "插屏广告曝光");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "用户点击插屏关闭按钮");
                    }
                });
                //设置广告播放过程中的相关配置，如是否有音频等
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .build();

                // Shows with sound enabled. The context must be an Activity or this cast throws
                // ClassCastException.
                mKsInterstitialAd.showInterstitialAd((Activity) context, videoPlayConfig);
            }
        });
    }

    //加载穿山甲插屏广告
    private static void loadCSJInteractionAd(Context context) {
        // A new manager is created for each fallback, and laodAndShowAd both loads and shows the
        // ad for this position id. The listeners are empty, so no outcome returns here.
        new AdInterstitialFullManager((Activity) context,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    }
                }
                , new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
        }).laodAndShowAd("102847287");
    }

    public static KsFullScreenVideoAd mFullScreenVideoAd;

    /**
     * 请求全屏广告
     */
    public static void requestFullScreenKSAdSync(Context context) {
        //创建全屏视频广告请求参数Scene和广告的回调监听
        KsScene scene2 = new KsScene.Builder(17294000003L)
                .build();
        // Showing happens only in onFullScreenVideoAdLoad, after the ad is cached.
        // onFullScreenVideoResult just logs.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene2, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) { //请求失败回调
                Log.d(TAG, "全屏视频⼴告请求失败" + i + s);
                // A load error falls back to the openadsdk full-screen video.
                loadCSJInteractionCSJAd(context);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) { // 请求返回结果回调，Nullable
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) { //广告缓存回调，Nullable
                // A null or empty list ends here without any fallback.
                if (adList == null || adList.size() <= 0) {
                    return;
                }
                KsFullScreenVideoAd ad = adList.get(0);
                //判断全屏视频广告是否可⽤
                if (ad == null || !ad.isAdEnable()) {
                    // An ad that is not yet usable is dropped without any fallback or retry.
                    Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    return;
                }
                //设置回调
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() { //点击时的回调
                        // A click calls AdUtils.openAd2 rather than the ApiCallBackUtils report
                        // used by the other two ad types.
                        AdUtils.openAd2();
                        Log.d(TAG, "全屏视频⼴告点击");
                    }

                    @Override
                    public void onPageDismiss() { //⻚⾯退出时的回调，视频播放完成或者播放过程中点击关闭按钮退出⻚⾯
                        Log.d(TAG, "全屏视频⼴告关闭");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) { //播放失败回调
                        Log.d(TAG, "全屏视频⼴告播放出错");
                        // A playback failure also triggers the fallback, so another full-screen ad
                        // may show after the failed one.
                        loadCSJInteractionCSJAd(context);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        //播放完成回调
                        Log.d(TAG, "全屏视频⼴告播放完成");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        //播放开始时回调
                        Log.d(TAG, "全屏视频⼴告播放开始");
                    }

                    @Override
                    public void onSkippedVideo() {
                        //播放⻚播放过程中点击跳过广告按钮
                        Log.d(TAG, "全屏视频⼴告播放跳过");
                    }
                });
                //设置广告播放过程中的相关配置，如是否有音频等
                KsVideoPlayConfig configk = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .build();

                // Shown with sound on, in the Activity the context is cast to.
                ad.showFullScreenVideoAd((Activity) context, configk);
            }


        });
    }


    //加载穿山甲全屏视频广告
    private static void loadCSJInteractionCSJAd(Context context) {
        // Same fallback path as loadCSJInteractionAd but with a different position id.
        new AdInterstitialFullManager((Activity) context,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    }
                }

                , new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
        }).laodAndShowAd("102848536");
    }

}
