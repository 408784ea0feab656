/*
 * Loads and shows KsAdSDK ads of three kinds: feed ads placed into a FrameLayout, full-screen
 * video ads and interstitial ads. Every load is asynchronous through KsAdSDK.getLoadManager(), so
 * each public method returns at once and all work happens in listener callbacks. A full-screen ad
 * can be preloaded by initFullScreenAd into the static mFullScreenVideoAd and shown later by
 * requestFullScreenAd, or loaded and shown in one step by requestFullScreenKSAdSync. Clicks on any
 * ad call ApiCallBackUtils.uploadTouTiaoDataNoCheck with the shared static mSubscriptions list.
 */
package com.dorrevik.tskj.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KsAdUtils {
    public static final String TAG = "KsAdUtils";
    /**
     * Filled only by initFullScreenAd's load callback and read by requestFullScreenAd; it is null
     * until a load succeeds and is not cleared after the ad is shown.
     */
    public static KsFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Shared by every click handler here; the feed and cached full-screen click handlers dispose
     * its live entries and empty it before the upload call, the other two pass it unchanged.
     */
    protected static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * Loads feed ads for a fixed scene id and puts the first one into flAd. A load error is only
     * logged, and a null or empty result leaves flAd as it was.
     */
    public static void requestKSAd(final Context activity, final FrameLayout flAd) {
        // adNum(3) requests up to three ads, but onFeedAdLoad uses only the first.
        KsScene scene = new KsScene.Builder(5535000040L).adNum(3).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(KsAdUtils.TAG, "load feed ks ad error : " + code + ", " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Disposes each entry that is non-null and not yet disposed, then empties
                        // the list, so the upload call always receives an empty list here.
                        if (KsAdUtils.mSubscriptions != null) {
                            Iterator<Disposable> it = KsAdUtils.mSubscriptions.iterator();
                            while (it.hasNext()) {
                                Disposable disposable = it.next();
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                            KsAdUtils.mSubscriptions.clear();
                        }
                        ApiCallBackUtils.uploadTouTiaoDataNoCheck(KsAdUtils.mSubscriptions);
                        Log.d(KsAdUtils.TAG, "告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(KsAdUtils.TAG, "告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        // On dislike the ad view is removed and the container is hidden.
                        flAd.removeAllViews();
                        flAd.setVisibility(View.GONE);
                        Log.d(KsAdUtils.TAG, "告不喜欢回调");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(KsAdUtils.TAG, "告展示下载合规弹窗");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(KsAdUtils.TAG, "告关闭下载合规弹窗");
                    }
                });
                // The ad view is built with the passed context; clearing flAd before adding keeps
                // at most one ad view in it.
                View feedView = ksFeedAd.getFeedView(activity);
                flAd.removeAllViews();
                flAd.addView(feedView);
            }
        });
    }

    /**
     * Drops any cached ad at once and starts a new load for ad_id, so requestFullScreenAd finds
     * nothing until onFullScreenVideoAdLoad fires; if the load fails the cache stays null.
     */
    public static void initFullScreenAd(final Context activity, long ad_id) {
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd = null;
        }
        KsScene pageScene = new KsScene.Builder(ad_id).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(pageScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告请求失败" + code + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // Only a non-empty list fills the cache, with its first ad; a null or empty list
                // leaves the cache null.
                if (adList != null && adList.size() > 0) {
                    KsAdUtils.mFullScreenVideoAd = adList.get(0);
                    Log.d(KsAdUtils.TAG, "全屏视频⾴告数据请求且资源缓存成功");
                }
            }
        });
    }

    /**
     * Shows the cached full-screen ad only if it exists and isAdEnable reports it usable;
     * otherwise it logs and returns. It therefore has to run after an initFullScreenAd load has
     * completed, and activity must be an Activity because it is cast for showing.
     */
    public static void requestFullScreenAd(final Context activity) {
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
            Log.d(TAG, "暂⽆可⽤全屏视频⾴告，请等待缓存加载或者重新刷新");
            return;
        }
        // A fresh listener is attached on each call, before the ad is shown.
        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Same dispose-and-clear step as the feed ad click, done before the upload call.
                if (KsAdUtils.mSubscriptions != null) {
                    Iterator<Disposable> it = KsAdUtils.mSubscriptions.iterator();
                    while (it.hasNext()) {
                        Disposable disposable = it.next();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                    KsAdUtils.mSubscriptions.clear();
                }
                ApiCallBackUtils.uploadTouTiaoDataNoCheck(KsAdUtils.mSubscriptions);
                Log.d(KsAdUtils.TAG, "全屏视频⾴告点击");
            }

            @Override
            public void onPageDismiss() {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告关闭");
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放开始");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放跳过");
            }
        });
        // Playback is configured with sound on.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        mFullScreenVideoAd.showFullScreenVideoAd((Activity) activity, videoPlayConfig);
    }

    /**
     * Despite the name, this returns immediately; it loads a full-screen ad for a fixed scene id
     * and shows it from the load callback without using or changing mFullScreenVideoAd, so each
     * call loads and shows its own ad.
     */
    public static void requestFullScreenKSAdSync(final Context activity) {
        long ad_id = 5535000038L;
        KsScene pageScene = new KsScene.Builder(ad_id).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(pageScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告请求失败" + code + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(KsAdUtils.TAG, "全屏视频⾴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // A null or empty list does nothing at all, not even the log line below.
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd ksFullScreenVideoAd = adList.get(0);
                    // The first ad is shown only if it is non-null and isAdEnable reports it
                    // usable.
                    if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // Unlike the cached ad's click handler, this passes mSubscriptions
                                // without disposing or clearing its entries first.
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(KsAdUtils.mSubscriptions);
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放出错");
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d(KsAdUtils.TAG, "全屏视频⾴告播放跳过");
                            }
                        });
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                        // The cast happens inside the callback, so the context given to
                        // requestFullScreenKSAdSync must be an Activity or this throws
                        // ClassCastException when the ad arrives.
                        ksFullScreenVideoAd.showFullScreenVideoAd((Activity) activity, videoPlayConfig);
                    } else {
                        Log.d(KsAdUtils.TAG, "暂⽆可⽤全屏视频⾴告，请等待缓存加载或者重新刷新");
                    }
                }
            }
        });
    }

    /**
     * Loads an interstitial ad for ad_id and shows the first result as soon as it loads;
     * onRequestResult only logs how many ads were filled.
     */
    public static void requestInterstitialKSAd(final Context activity, long ad_id) {
        KsScene scene = new KsScene.Builder(ad_id).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int adNumber) {
                Log.d(KsAdUtils.TAG, "插屏⾴告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                Log.d(KsAdUtils.TAG, "插屏⾴告请求填充个数 onInterstitialAdLoad ");
                // A null or empty list, or a null first entry, means nothing is shown.
                if (adList != null && adList.size() > 0) {
                    KsInterstitialAd ksInterstitialAd = adList.get(0);
                    if (ksInterstitialAd != null) {
                        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // As with the immediately shown full-screen ad, mSubscriptions is
                                // passed as it stands.
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(KsAdUtils.mSubscriptions);
                                Log.d(KsAdUtils.TAG, "插屏广告点击");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d(KsAdUtils.TAG, "插屏广告曝光");
                            }

                            @Override
                            public void onAdClosed() {
                                Log.d(KsAdUtils.TAG, "用户点击插屏关闭按钮");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.i(KsAdUtils.TAG, "插屏广告关闭");
                                Log.d(KsAdUtils.TAG, "插屏广告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d(KsAdUtils.TAG, "插屏广告播放出错");
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(KsAdUtils.TAG, "插屏广告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(KsAdUtils.TAG, "插屏广告播放开始");
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(KsAdUtils.TAG, "插屏广告播放跳过");
                            }
                        });
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                        // The context passed to requestInterstitialKSAd must be an Activity, since
                        // it is cast here when the ad arrives.
                        ksInterstitialAd.showInterstitialAd((Activity) activity, videoPlayConfig);
                    }
                }
            }

            // Load errors for interstitials are ignored without logging, unlike the other loaders
            // here.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
