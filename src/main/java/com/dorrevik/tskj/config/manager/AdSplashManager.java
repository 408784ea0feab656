/*
 * Loads a splash ad for an Activity through the ad SDK's mediation layer and relays load, render
 * and interaction events to the two listeners given in the constructor. The loader is created only
 * when isCanGame is true at construction. loadSplashAd returns early when the flag is false or no
 * loader exists. The ad is kept in mSplashAd only after it renders, and an interaction listener is
 * attached to it at that point. destroy releases the ad and clears all listener references.
 */
package com.dorrevik.tskj.config.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.UIUtils;

public class AdSplashManager {
    private static final String TAG = "AdSplashManager";
    /**
     * Timeout passed as the last argument of loadSplashAd, in milliseconds: 4000 ms is four
     * seconds.
     */
    private static final int AD_TIME_OUT = 4000;//拉取广告的超时时长

    /**
     * Null when isCanGame was false at construction; loadSplashAd then never makes a request, even
     * if the flag later turns true.
     */
    TTAdNative adNativeLoader;

    private final Activity mActivity;

    private TTAdNative.CSJSplashAdListener mSplashAdListener;

    /**
     * Set only in onSplashRenderSuccess, so an ad that loaded but has not rendered is never held
     * here.
     */
    private CSJSplashAd mSplashAd;


    private CSJSplashAd.SplashAdListener adInteractionListener;

    public AdSplashManager(Activity mActivity, TTAdNative.CSJSplashAdListener splashAdListener, CSJSplashAd.SplashAdListener adInteractionListener) {
        this.mActivity = mActivity;
        this.mSplashAdListener = splashAdListener;
        this.adInteractionListener = adInteractionListener;
        if (MyApplication.getInstance().isCanGame()) {
            this.adNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity);
        }
    }

    public CSJSplashAd getSplashAd() {
        return mSplashAd;
    }

    /**
     * The parameter is used as the slot code id.
     */
    public void loadSplashAd(String adInfoBean) {
        if (!MyApplication.getInstance().isCanGame()) return;
        if (adNativeLoader == null) return;
        // Mediation request info sent with the slot; the anonymous subclass body adds nothing to
        // it.
        MediationSplashRequestInfo mediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", "YOUR_CODE_ID", "YOUR_APP_ID", "") {

        };
        // Image and express sizes both use the full screen width and height in pixels, so the ad
        // is requested at screen size.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(adInfoBean)
                //广告期望宽高
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mActivity), UIUtils.getScreenHeightInPx(mActivity))
                //开屏期望宽高
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthInPx(mActivity), UIUtils.getScreenHeightInPx(mActivity))
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMediationSplashRequestInfo(mediationSplashRequestInfo)
                                .build()
                )
                .setAdCount(1)
                .build();
        // Load and render callbacks relay to mSplashAdListener after a null check.
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashLoadSuccess(splashAd);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashLoadFail(csjAdError);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // Stored before forwarding, so the render listener can already fetch the ad
                // through getSplashAd.
                mSplashAd = splashAd;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashRenderSuccess(splashAd);
                }
                // Show, click and close events, the last with its closeType, are forwarded to
                // adInteractionListener. The listener is read when each event fires, so events
                // that arrive after destroy are dropped.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        if (adInteractionListener != null) {
                            adInteractionListener.onSplashAdShow(splashAd);
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        if (adInteractionListener != null) {
                            adInteractionListener.onSplashAdClick(splashAd);
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                        if (adInteractionListener != null) {
                            adInteractionListener.onSplashAdClose(splashAd, closeType);
                        }

                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashRenderFail(splashAd, csjAdError);
                }
            }
        },AD_TIME_OUT);
    }


    /**
     * Can be called with no ad held; it then only clears the listeners.
     */
    public void destroy() {
        if (mSplashAd != null) {
            mSplashAd.getMediationManager().destroy();
        }
        mSplashAd = null;
        adInteractionListener = null;
        mSplashAdListener = null;
    }
}
