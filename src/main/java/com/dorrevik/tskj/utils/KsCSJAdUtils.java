/*
 * Shows three kinds of ads (feed, interstitial and full-screen video) by first asking the KsAdSDK
 * load manager for one. When that request reports an error, it hands the same Context to a private
 * method that loads from another code position through AdFeedManager or AdInterstitialFullManager.
 * Each public method builds a KsScene, starts an asynchronous load and does its work in the
 * listener: it takes the first ad of the returned list, attaches an interaction listener, and
 * either puts the view into the given container or shows the ad over the Activity. The shared
 * mSubscriptions list is handed to the click-reporting call. Context must be an Activity on every
 * path except a successful feed load, because it is cast to one there.
 */
package com.dorrevik.tskj.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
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

/**
 * All members are static, so every caller shares the same subscription list and tag.
 */
public class KsCSJAdUtils {

    /**
     * Disposables shared by the ad clicks in this class. A feed-ad click disposes each live entry
     * and clears the list before passing it to ApiCallBackUtils.uploadTouTiaoDataNoCheck, while an
     * interstitial click passes the list on as it is.
     */
    protected static ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    public static final String TAG = "KsAdUtils";
    public static KsFullScreenVideoAd mFullScreenVideoAd;

    /**
     * 请求信息流广告
     */
    public static void requestKSInfoAd(final Context context, FrameLayout adContainer){
        long positionId = 5535000040L;
        // The scene asks for three ads, but onFeedAdLoad only uses the first one in the list.
        KsScene scene = new KsScene.Builder(positionId) // 此处传入网页获取到的代码位id
                .adNum(3) // 请求广告数量为3个
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"load feed ks ad error : " + code + ", " + msg);
                // Any load error switches to the fallback loader with the same context and
                // container, so on this path the context must be an Activity.
                requestCSJInfoAd(context, adContainer);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty result returns without calling the fallback, leaving the
                // container as it was.
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = adList.get(0); // 此处只展示一个广告
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Disposing earlier subscriptions before the upload means each click
                        // report starts from an empty list.
                        if (mSubscriptions != null) {
                            for (Disposable disposable : mSubscriptions) {
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                            mSubscriptions.clear();
                        }
                        ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                        Log.d(TAG, "告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike removes the ad view and hides the container, so the slot takes
                        // no space in the layout.
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);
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

                View mView = ksFeedAd.getFeedView(context); // 获取信息流广告的视图
                // Clearing first keeps at most one ad view in the container when this method runs
                // again with the same container.
                adContainer.removeAllViews();
                adContainer.addView(mView);
            }
        });
    }
    /**
     * Fallback for a failed feed request. It sizes the ad from the screen width and asks
     * AdFeedManager to load it into the same container. The load and render listeners passed here
     * have empty bodies. The method is synchronized on the class, so two fallbacks never build
     * their managers at the same time.
     */
    private synchronized static void requestCSJInfoAd(final Context context, FrameLayout adContainer) {
        // The screen width is converted from pixels to dp, and the cast to int drops any fraction
        // of the dp value.
        int screenWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(context));
        // The cast throws ClassCastException when the context is not an Activity.
        AdFeedManager adFeedManager = new AdFeedManager((Activity) context, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean hasDislike) {

            }
        });
        // The height multiplies before the integer division. For example, 360 dp gives
        // 360*300/600 = 180. A width of 1200 dp gives 600.
        adFeedManager.loadAd("947385363", adContainer, screenWidth, screenWidth * 300 / 600);
    }

    /**
     * Requests an interstitial and shows it as soon as it loads. A load error falls back to
     * loadCSJInteractionAd.
     */
    public static void requestInterstitialKSAd(final Context context){
        long positionId = 5535000037L;
        KsScene scene = new KsScene.Builder(positionId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                loadCSJInteractionAd(context);
            }

            @Override
            public void onRequestResult(int i) {
                Log.d(TAG, "插屏⼴告请求填充个数 " + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                Log.d(TAG, "插屏⼴告请求填充个数 onInterstitialAdLoad ");
                // A null or empty list returns with nothing shown and no fallback.
                if (adList == null || adList.size() <= 0) {
                    return;
                }
                KsInterstitialAd ksInterstitialAd = adList.get(0); // 此处只展示一个广告
                if (ksInterstitialAd != null) {
                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // Unlike the feed click, this report does not dispose or clear
                            // mSubscriptions first.
                            ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                            Log.d(TAG, "插屏广告点击");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "插屏广告曝光");
                        }

                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "用户点击插屏关闭按钮");
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.i(TAG,"插屏广告关闭");
                            Log.d(TAG, "插屏广告关闭");
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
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
                            Log.d(TAG, "插屏广告播放跳过");
                        }
                    });
                    //配置插⽚⼴视频告
                    KsVideoPlayConfig config =new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build();
                    // Showing needs an Activity, so this cast fails for any other kind of Context.
                    ksInterstitialAd.showInterstitialAd((Activity) context, config); // 展示广告
                }
            }
        });
    }
    /**
     * Fallback for a failed interstitial. It builds an AdInterstitialFullManager with empty load
     * and interaction listeners, then calls laodAndShowAd with its code-position string.
     */
    private static void loadCSJInteractionAd(final Context context) {
        AdInterstitialFullManager adInterstitialFullManager = new AdInterstitialFullManager((Activity) context, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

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
        adInterstitialFullManager.laodAndShowAd("947707625");
    }

    /**
     * Requests a full-screen video and shows it once it has loaded. Either a load error or a
     * playback error falls back to loadCSJInteractionCSJAd.
     */
    public static void requestFullScreenKSAdSync(final Context context){
        long positionId = 5535000038L;
        KsScene scene = new KsScene.Builder(positionId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频⼴告请求失败" + code + msg);
                loadCSJInteractionCSJAd(context);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                // Only logs here; the ad is shown later, from onFullScreenVideoAdLoad.
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd mFullScreenVideoAd = adList.get(0);
                    // An ad rejected by isAdEnable is not shown. The rejection is only logged,
                    // with no fallback.
                    if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AdUtils.openAd2();
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                // A playback error starts the fallback load even though this ad
                                // has already been shown.
                                loadCSJInteractionCSJAd(context);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "全屏视频⼴告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "全屏视频⼴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d(TAG, "全屏视频⼴告播放跳过");
                            }
                        });
                        // The video plays with sound enabled.
                        KsVideoPlayConfig config =new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();
                        mFullScreenVideoAd.showFullScreenVideoAd((Activity) context, config); // 展示广告

                    }else {
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    }
                }
            }
        });

    }
    /**
     * Same setup as loadCSJInteractionAd, but it calls laodAdWithCallback with a different
     * code-position string.
     */
    private static void loadCSJInteractionCSJAd(final Context context) {
        AdInterstitialFullManager adInterstitialFullManager = new AdInterstitialFullManager((Activity) context, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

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
        adInterstitialFullManager.laodAdWithCallback("103421443");
    }
}
