/*
 * Loads full-screen video ads through the ad SDK and shows them on the held activity, forwarding
 * load and interaction events to two caller listeners. laodAdWithCallback only loads the ad and
 * stores it for a later showAd call. laodAndShowAd shows the ad as soon as it loads, unless the
 * activity is finishing or destroyed by then. Both requests, and showAd, do nothing while the
 * application's isCanGame flag is false. showAd puts the forwarding interaction listener on the
 * stored ad before showing it, and destroy releases the ad's mediation manager and drops the
 * listeners.
 */
package com.dorrevik.tskj.config.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.AppConst;
import com.dorrevik.tskj.config.UIUtils;

public class AdInterstitialFullManager {
    private static final String TAG = AppConst.TAG_PRE + "AdInterstitialFullManager";
    /**
     * The activity used both to create the loader and to show the ad.
     */
    private Activity mActivity;
    private TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    /**
     * The last loaded ad; showAd does nothing while it is null.
     */
    private TTFullScreenVideoAd mFullVideoAd;

    public AdInterstitialFullManager(Activity mActivity,
                                     TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener,
                                     TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        this.mActivity = mActivity;
        this.fullScreenVideoAdListener = fullScreenVideoAdListener;
        this.fullScreenVideoAdInteractionListener = fullScreenVideoAdInteractionListener;
    }

    /**
     * Returns null until a load has delivered an ad.
     */
    public TTFullScreenVideoAd getFullVideoAd() {
        return mFullVideoAd;
    }

    /**
     * Loads only; the ad is stored, and the caller decides when to call showAd.
     */
    public void laodAdWithCallback(String codeId) {
        if (!MyApplication.getInstance().isCanGame() ){
           return;
        }
        // A new TTAdNative is created from the held activity on each call.
        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true)
                        .setVolume(0.7f)
                        .setRewardName("")
                        .setRewardAmount(6)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setScenarioId("2222222222222222")
                        .build())
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediaExtra("1") //用户透传的信息
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("")
                        .setRewardAmount(245)
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setScenarioId("2222222222222222")
                        .build())
                .build();
        //请求信息加载广告事件监听
        mAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Errors are forwarded without logging on this path.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onError(code, message);
                }
            }

            //视频广告加载完成，比如有视频广告id，视频广告素材等。
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored before forwarding, so the listener can call showAd from inside
                // this callback and have it find the new ad.
                mFullVideoAd = ad;
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoAdLoad(ad);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Both cached overloads are passed through unchanged; nothing is stored here.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached(ad);
                }
            }
        });

    }


    /**
     * Loads the ad and shows it on arrival; unlike laodAdWithCallback, this path logs errors and
     * drops loads that arrive after the activity has closed.
     */
    public void laodAndShowAd(String codeId) {
        if (!MyApplication.getInstance().isCanGame() ){
            return;
        }
        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true)
                        .setVolume(0.7f)
                        .setRewardName("")
                        .setRewardAmount(6)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setScenarioId("2222222222222222")
                        .build())
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediaExtra("1") //用户透传的信息
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("")
                        .setRewardAmount(245)
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setScenarioId("2222222222222222")
                        .build())
                .build();
        //请求信息加载广告事件监听

        mAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError" + code + ":" + message);
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onError(code, message);
                }
            }

            //视频广告加载完成，比如有视频广告id，视频广告素材等。
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A load that answers after the screen has closed is neither kept nor shown.
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // Here the listener is told before the ad is stored, so a showAd call made from
                // inside the listener still sees the previous value of mFullVideoAd; the showAd
                // call below then shows the new ad.
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoAdLoad(ad);
                }
                mFullVideoAd = ad;
                showAd();
            }

            @Override
            public void onFullScreenVideoCached() {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached();
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onFullScreenVideoCached(ad);
                }
            }
        });

    }

    /**
     * Checked again here because a stored ad can be shown long after the check made at load time.
     */
    public void showAd() {
        if (!MyApplication.getInstance().isCanGame() ){
            return;
        }
        if (mFullVideoAd != null) {
            // The interaction listener is replaced on each call and is set before
            // showFullScreenVideoAd, so the caller's listener receives the events of this show.
            mFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdVideoBarClick();
                    }

                    // Logged only after the caller has been notified.
                    Log.i("tttt", UIUtils.info() + "onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onVideoComplete();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (fullScreenVideoAdInteractionListener != null) {
                        fullScreenVideoAdInteractionListener.onSkippedVideo();
                    }
                }
            });
            // mFullVideoAd is not cleared after showing, so a second showAd call passes the same
            // ad to the SDK again.
            mFullVideoAd.showFullScreenVideoAd(mActivity);
        }

    }

    /**
     * Releases the ad through its mediation manager, then clears both listeners so that events
     * arriving later are dropped by the null checks.
     */
    public void destroy() {
        if (mFullVideoAd != null) {
            mFullVideoAd.getMediationManager().destroy();
        }
        fullScreenVideoAdListener = null;
        fullScreenVideoAdInteractionListener = null;
    }
}
