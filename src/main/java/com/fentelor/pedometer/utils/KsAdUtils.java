/*
 * Wraps the KsAdSDK load manager to request and display three kinds of ads: a feed ad placed into
 * a caller's FrameLayout, full-screen video ads and interstitial ads. Each request builds a
 * KsScene, asks KsAdSDK.getLoadManager() to load, and does the rest inside the asynchronous load
 * callback, taking the first ad from the returned list. Full-screen video can be used in two
 * steps, where initFullScreenAd caches an ad in the static mFullScreenVideoAd and
 * requestFullScreenAd later shows it, or in one step through requestFullScreenKSAdSync, which
 * shows the ad as soon as it loads. Click callbacks hand the shared static mSubscriptions list to
 * ApiCallBackUtils.uploadTouTiaoDataNoCheck, and most other callbacks only log.
 */
package com.fentelor.pedometer.utils;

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
import java.util.List;

/**
 * All members are static, so the cached full-screen ad and the subscription list are shared by
 * every caller in the process.
 */
public class KsAdUtils {
    public final static String TAG = "KsAdUtils";
    /**
     * Written by the load callback in initFullScreenAd and read by requestFullScreenAd; it is null
     * until a load succeeds, and it stays cached after being shown, so requestFullScreenAd checks
     * isAdEnable before each show.
     */
    public static KsFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Holds Disposables shared by all click handlers; the feed and two-step full-screen click
     * handlers dispose and clear every entry before passing the list to the upload call, so
     * anything still running from earlier entries is cancelled.
     */
    protected static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * 请求信息流广告并展示在 flAd 中
     */
    public static void requestKSAd(Context context, FrameLayout flAd) {
        // The scene id is fixed in code, unlike initFullScreenAd and requestInterstitialKSAd which
        // take theirs from the caller; adNum asks for up to three ads, though only the first one
        // is displayed.
        KsScene scene = new KsScene.Builder(17294000004L)
                .adNum(3) // 请求广告数量
                .build();

        // Loading is asynchronous, so this method returns before any ad is shown; flAd and context
        // are captured by the listener and used later, when the callback runs.
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {

                // Failures are only logged and flAd is left as it was.
                Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list is ignored, so the container keeps whatever it showed
                // before.
                if (adList == null || adList.isEmpty()) {
                } else {
                    KsFeedAd ksFeedAd = adList.get(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            //上传广告点击接口
                            if (mSubscriptions != null) {
                                // Disposing every live entry and then clearing makes sure the list
                                // is empty when it reaches the upload call; null slots are skipped
                                // and already disposed entries are left alone.
                                for (Disposable disposable : mSubscriptions) {
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                }
                                mSubscriptions.clear();
                            }
                            ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                            Log.d(TAG,"告点击回调");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG,"告曝光回调");
                        }

                        @Override
                        public void onDislikeClicked() {
                            //选择不喜欢，移除广告并隐藏容器
                            flAd.removeAllViews();
                            // GONE hides the container and also frees its layout space, so the
                            // surrounding layout closes up around it.
                            flAd.setVisibility(View.GONE);
                            Log.d(TAG,"告不喜欢回调");
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            Log.d(TAG,"告展示下载合规弹窗");
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            Log.d(TAG,"告关闭下载合规弹窗");
                        }
                    });

                    View adView = ksFeedAd.getFeedView(context);
                    // Clearing first means the container holds only the newest ad view, even when
                    // requestKSAd is called again on the same FrameLayout.
                    flAd.removeAllViews();
                    flAd.addView(adView);
                }
            }
        });
    }

    /**
     * 初始化全屏视频广告
     */
    public static  void initFullScreenAd(Context context,  long KS_FULL_SCREEN_AD) {
        // Dropping the cached ad before the new load starts means requestFullScreenAd reports no
        // ad until onFullScreenVideoAdLoad stores a new one; if the load fails, the cache stays
        // null.
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd = null;
        }
        // KS_FULL_SCREEN_AD is the caller-supplied scene id, so the same cache can be filled from
        // different scenes, and whichever load callback runs last decides the cached ad.
        KsScene scene = new KsScene.Builder(KS_FULL_SCREEN_AD).build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG,"全屏视频⻴告请求失败"+code+msg);
            }

            // This callback only logs; the ad is cached in onFullScreenVideoAdLoad below.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG,"全屏视频⻴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // Only the first ad is kept; a null or empty list leaves mFullScreenVideoAd as
                // cleared at the start of this method, unless another load has since stored one.
                if(adList != null && adList.size() > 0){
                    mFullScreenVideoAd = adList.get(0);
                    Log.d(TAG,"全屏视频⻴告数据请求且资源缓存成功");
                }
            }
        });
    }


    /**
     * Shows the ad cached by initFullScreenAd, so initFullScreenAd must have been called and its
     * load callback must have run first; otherwise only a log message is written.
     */
    public static void requestFullScreenAd(Context context) {

        if(mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {

            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // Same dispose-and-clear sequence as the feed ad click, so the upload call
                    // receives an empty list.
                    if (mSubscriptions != null) {
                        for (Disposable disposable : mSubscriptions) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                        mSubscriptions.clear();
                    }
                    ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                    Log.d(TAG,"全屏视频⻴告点击");
                }

                @Override
                public void onPageDismiss() {
                    Log.d(TAG,"全屏视频⻴告关闭");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.d(TAG,"全屏视频⻴告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.d(TAG,"全屏视频⻴告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.d(TAG,"全屏视频⻴告播放开始");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG,"全屏视频⻴告播放跳过");
                }
            });
            // Sound is turned on for playback, and the config is built anew on each show.
            KsVideoPlayConfig mVideoPlayConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true) //广告播放期间开启声音
                    .build();
            // The cast throws ClassCastException if context is not an Activity, for example when
            // an Application context is passed.
            mFullScreenVideoAd.showFullScreenVideoAd((Activity) context, mVideoPlayConfig);
        } else {
            Log.d(TAG,"暂⽆可⽤全屏视频⻴告，请等待缓存加载或者重新刷新");
        }
    }

    /**
     * 直接调用全屏视频广告
     */
    public static void requestFullScreenKSAdSync(Context context) {
        // Nothing is cached on this path: the loaded ad is shown straight from the callback, the
        // scene id is fixed in code and mFullScreenVideoAd is left untouched.
        KsScene scene = new KsScene.Builder(17294000003L)
                .build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG,"全屏视频⻴告请求失败"+code+msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG,"全屏视频⻴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                if(adList != null && adList.size() > 0){
                    KsFullScreenVideoAd ksFullScreenVideoAd = adList.get(0);
                    // The ad is checked for null and isAdEnable before use; if either check fails,
                    // the method only logs and nothing is shown.
                    if (ksFullScreenVideoAd == null || !ksFullScreenVideoAd.isAdEnable()) {
                        Log.d(TAG,"暂⽆可⽤全屏视频⻴告，请等待缓存加载或者重新刷新");
                        return;
                    }
                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // Here the list is passed as is, without disposing or clearing earlier
                            // entries first, unlike the two-step full-screen click handler.
                            ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                            Log.d(TAG,"全屏视频⻴告点击");
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.d(TAG,"全屏视频⻴告关闭");
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            Log.d(TAG,"全屏视频⻴告播放出错");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Log.d(TAG,"全屏视频⻴告播放完成");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Log.d(TAG,"全屏视频⻴告播放开始");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG,"全屏视频⻴告播放跳过");
                        }
                    });

                    KsVideoPlayConfig mVideoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true) //广告播放期间开启声音
                            .build();
                    // Showing happens inside the load callback, and context must be an Activity
                    // for this cast to succeed.
                    ksFullScreenVideoAd.showFullScreenVideoAd((Activity) context, mVideoPlayConfig);
                }
            }
        });
    }


    /**
     * 请求插页广告
     */
    public static void requestInterstitialKSAd(Context context,long KS_INTERSTITIAL_AD) {
        // KS_INTERSTITIAL_AD is the caller-supplied scene id.
        KsScene scene = new KsScene.Builder(KS_INTERSTITIAL_AD)
                .build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // onError has an empty body, so a failed load writes no log and shows nothing.
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            /**
             * 错误回调
             */
            @Override
            public void onError(int code, String msg) {

            }

            /**
             * 成功广告素材返回回调方法
             *
             * @param adNumber 返回广告个数
             */
            @Override
            public void onRequestResult(int adNumber) {
                // adNumber is only logged; the ads themselves arrive in onInterstitialAdLoad.
                Log.d(TAG, "插屏⻴告请求填充个数 " + adNumber);
            }

            /**
             * 广告加载成功回调
             */
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adInfoList) {
                Log.d(TAG, "插屏⻴告请求填充个数 onInterstitialAdLoad ");
                // 展示广告
                if (adInfoList != null && adInfoList.size() > 0) {

                    // Only the first ad is used and a null entry is skipped, so a null, empty or
                    // null-headed list shows nothing.
                    KsInterstitialAd ksInterstitialAd = adInfoList.get(0);
                    // 设置广告交互监听
                    // 在调用showInterstitialAd 展示广告前设置
                    if (ksInterstitialAd != null) {
                        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // As in the one-step full-screen path, the shared list is passed
                                // without being cleared first.
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "插屏广告点击");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "插屏广告曝光");
                            }

                            @Override
                            public void onAdClosed() {
                                // Both onAdClosed and onPageDismiss only log, so closing the ad
                                // triggers no further work here.
                                Log.d(TAG, "用户点击插屏关闭按钮");

                            }

                            @Override
                            public void onPageDismiss() {
                                Log.i(TAG, "插屏广告关闭");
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

                        // Sound is enabled, matching the full-screen video configs, and context
                        // must be an Activity for the cast in the show call below.
                        KsVideoPlayConfig mVideoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true) //广告播放期间开启声音
                                .build();
                        // 展示广告
                        ksInterstitialAd.showInterstitialAd((Activity) context, mVideoPlayConfig);
                    }
                }
            }
        });
    }

}
