/*
 * Loads one banner express ad through the ad SDK and places its rendered view in a container the
 * caller supplies. loadAdWithCallback first checks the application's isCanGame flag and hides the
 * container when it is false. Otherwise it builds an AdSlot with the dp sizes passed through
 * UIUtils.dp2px and requests a banner. When ads arrive, the first one is kept in mBannerViewAd,
 * given a forwarding interaction listener and rendered. Render success swaps its view into the
 * container, and a dislike choice empties and hides the container. The caller's two listeners
 * receive load, error and interaction events, and destroy releases the ad and drops those
 * listeners.
 */
package com.dorrevik.tskj.config.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.AppConst;
import com.dorrevik.tskj.config.UIUtils;

import java.util.List;

public class AdBannerManager {
    private static final String TAG = AppConst.TAG_PRE + "AdBannerManager";
    private final Activity mActivity;
    private String mAdUnitId = null;
    private int width;
    private int height;
    /**
     * The ad from the most recent load that returned at least one ad; it is null before that and
     * after destroy.
     */
    private TTNativeExpressAd mBannerViewAd;
    /**
     * The caller's callbacks may be null, and destroy sets them to null, so every forward below
     * checks them first.
     */
    private TTAdNative.NativeExpressAdListener nativeExpressAdListener;
    private TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;

    public AdBannerManager(Activity mActivity,
                           TTAdNative.NativeExpressAdListener nativeExpressAdListener,
                           TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener
    ) {
        this.mActivity = mActivity;
        this.nativeExpressAdListener = nativeExpressAdListener;
        this.expressAdInteractionListener = expressAdInteractionListener;
    }

    public TTNativeExpressAd getBannerAd() {
        return mBannerViewAd;
    }

    /**
     * width and height are dp values; each goes through UIUtils.dp2px before becoming the
     * requested image size.
     */
    public void loadAdWithCallback(String codeId, ViewGroup viewGroup, float width, float height) {
        // When isCanGame is false, no request is made, and a non-null container is emptied and set
        // to GONE so no blank slot stays on screen.
        if (!MyApplication.getInstance().isCanGame() ){
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }
        // A new TTAdNative is created from the held activity on each call.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.dp2px(mActivity,width), UIUtils.dp2px(mActivity,height))
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .build()
                ).build();

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error is logged and forwarded; the container is left unchanged.
                Log.e(TAG, "onError" + code + ":" + message);
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used; a null or empty list skips this setup but
                // is still forwarded below.
                if (ads != null && ads.size() > 0) {
                    mBannerViewAd = ads.get(0);
                    // The interaction listener is attached before render() is called below.
                    mBannerViewAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.i("tttt", UIUtils.info() + "onAdClicked");


                            if (expressAdInteractionListener != null) {
                                expressAdInteractionListener.onAdClicked(view, type);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (expressAdInteractionListener != null) {
                                expressAdInteractionListener.onAdShow(view, type);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (expressAdInteractionListener != null) {
                                expressAdInteractionListener.onRenderFail(view, msg, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (expressAdInteractionListener != null) {
                                expressAdInteractionListener.onRenderSuccess(view, width, height);
                            }
                            // The caller hears of success first. Then the container is emptied and
                            // the ad view is detached from any earlier parent, because Android
                            // refuses to add a view that already has a parent.
                            View expressAdView = mBannerViewAd.getExpressAdView();
                            if (expressAdView != null) {
                                viewGroup.removeAllViews();
                                UIUtils.removeFromParent(expressAdView);
                                viewGroup.addView(expressAdView);
                            }
                        }
                    });
                    // Rendering is requested here; its result arrives in onRenderSuccess or
                    // onRenderFail above.
                    mBannerViewAd.render();

                    //dislike 设置
                    mBannerViewAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            //用户选择不喜欢原因后，移除广告展示
                            viewGroup.removeAllViews();
                            viewGroup.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }


                // The load is forwarded whether or not an ad was taken, so the caller also sees
                // empty results.
                if (nativeExpressAdListener != null) {
                    nativeExpressAdListener.onNativeExpressAdLoad(ads);
                }
            }
        });
    }


    /**
     * Releases the held ad and clears both listeners; callbacks that arrive later find null
     * listeners and forward nothing.
     */
    public void destroy() {

        if (mBannerViewAd != null) {
            mBannerViewAd.destroy();
        }
        mBannerViewAd = null;
        nativeExpressAdListener = null;
        expressAdInteractionListener = null;
    }
}
