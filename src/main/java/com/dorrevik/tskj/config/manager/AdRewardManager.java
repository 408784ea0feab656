/*
 * Loads and plays one rewarded video ad for an Activity, and passes each ad SDK callback to the
 * listeners given in the constructor. laodAdWithCallback requests a single portrait ad for a slot
 * id and keeps the delivered ad in mGMRewardAd. showAd then attaches a forwarding interaction
 * listener to that stored ad and plays it. Calls must run as load, wait for onRewardVideoAdLoad,
 * then show, because showAd does nothing while no ad is stored. Both methods return at once when
 * the application's isCanGame flag is false, and destroy releases the stored ad's mediation
 * resources.
 */
package com.dorrevik.tskj.config.manager;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.UIUtils;

public class AdRewardManager {
    private static final String TAG = "TMediationSDK_DEMO_";
    private final Activity mActivity;
    /**
     * Receives playback events once showAd has wrapped the ad; it is final, so it stays set for
     * the manager's whole lifetime.
     */
    private final TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;
    /**
     * Last ad delivered by onRewardVideoAdLoad; it is null until a load succeeds and is replaced
     * by each later successful load.
     */
    private TTRewardVideoAd mGMRewardAd;
    /**
     * Receives load callbacks; after destroy sets it to null, a late load result is still stored
     * but no longer forwarded, since each forward checks for null.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;

    /**
     * Either listener may be null, because every forward below checks before calling it.
     */
    public AdRewardManager(Activity mActivity, TTAdNative.RewardVideoAdListener rewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        this.mActivity = mActivity;
        this.rewardVideoAdListener = rewardVideoAdListener;
        this.rewardAdInteractionListener = rewardAdInteractionListener;

    }


    /**
     * Returns null before the first successful load.
     */
    public TTRewardVideoAd getGMRewardAd() {
        return mGMRewardAd;
    }

    /**
     * Starts an asynchronous load; the result arrives later through the anonymous listener, not as
     * a return value.
     */
    public void laodAdWithCallback(String codeId) {
        // With isCanGame false no request is made and no callback ever fires, so a caller waiting
        // on its listener hears nothing.
        if (!MyApplication.getInstance().isCanGame()) return;
        // A new loader is created on each call from the stored Activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // Requests exactly one ad in vertical orientation for the given slot id.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setAdCount(1)
                // 竖屏方向
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Each callback logs and then relays to the caller's listener with the same arguments.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError" + i + ":" + s);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onError(i, s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "onRewardVideoAdLoad");
                // Stored before forwarding, so a listener that calls showAd from inside
                // onRewardVideoAdLoad finds the ad ready.
                mGMRewardAd = ttFullScreenVideoAd;
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVideoAdLoad(ttFullScreenVideoAd);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "onRewardVideoCached");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVideoCached();
                }
            }

            // Both cache callback overloads are relayed, the one with the ad object and the one
            // without.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.e(TAG, "onRewardVideoCached");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVideoCached(rewardVideoAd);
                }
            }
        });
    }

    /**
     * Plays the stored ad; with no stored ad, or with isCanGame false, it returns without any
     * callback.
     */
    public void showAd() {
        if (!MyApplication.getInstance().isCanGame()) return;
        if (mGMRewardAd != null) {
            // The listener is set before showRewardVideoAd so the first onAdShow is not missed;
            // each event is relayed unchanged.
            mGMRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {

                    Log.i("tttt", UIUtils.info() + "onAdVideoBarClick");
                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onAdVideoBarClick();
                    }
                }

                @Override
                public void onAdClose() {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onVideoError();
                    }
                }

                @Override
                public void onRewardVerify(boolean verify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onRewardVerify(verify, rewardAmount, rewardName, errorCode, errorMsg);
                    }
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onRewardArrived(isRewardValid, rewardType, extraInfo);
                    }
                }

                @Override
                public void onSkippedVideo() {

                    if (rewardAdInteractionListener != null) {
                        rewardAdInteractionListener.onSkippedVideo();
                    }
                }
            });
            mGMRewardAd.showRewardVideoAd(mActivity);
        }
    }

    /**
     * Releases the stored ad through its mediation manager and drops the load listener;
     * mGMRewardAd is not cleared, so getGMRewardAd still returns the released ad.
     */
    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.getMediationManager().destroy();
        }
        rewardVideoAdListener = null;
    }
}
