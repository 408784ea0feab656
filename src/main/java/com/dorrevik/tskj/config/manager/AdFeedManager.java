/*
 * Loads one feed ad through the ad SDK, renders it, and shows it in the caller's container inside
 * a height-capped wrapper that has a close control. loadAd checks the application's isCanGame
 * flag, applies FeedAdHeightStrategy to the requested height for the given scene, and requests one
 * ad of that size. When the ad arrives it is kept in mGMUnifiedNativeAd, given a render listener
 * and rendered. On render success, the rendered height is capped again by the same strategy, and
 * the view is wrapped by AdDisclosureHelper inside a MaxHeightFrameLayout. The container is then
 * resized to match. Closing or disliking empties and hides the container; closing and destroy also
 * release the ad, and the caller's callbacks receive each load and render event.
 */
package com.dorrevik.tskj.config.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.config.AppConst;
import com.dorrevik.tskj.config.UIUtils;
import com.dorrevik.tskj.widget.AdDisclosureHelper;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.dorrevik.tskj.widget.MaxHeightFrameLayout;

import java.util.List;

public class AdFeedManager {
    private static final String TAG = AppConst.TAG_PRE + "AdFeedManager";
    private final Activity mActivity;
    /**
     * The ad from the last non-empty load; the close control and destroy both set it to null.
     */
    private TTFeedAd mGMUnifiedNativeAd = null;
    private MediationExpressRenderListener expressRenderListener;
    /**
     * The caller's callbacks may be null, and destroy sets them to null so that later forwards are
     * skipped.
     */
    private TTAdNative.FeedAdListener mGMNativeAdLoadCallback;

    public AdFeedManager(Activity mActivity, TTAdNative.FeedAdListener loadCallback, MediationExpressRenderListener expressRenderListener) {
        this.mActivity = mActivity;
        this.mGMNativeAdLoadCallback = loadCallback;
        this.expressRenderListener = expressRenderListener;
    }

    /**
     * Uses the DIALOG scene when the caller does not give one.
     */
    public void loadAd(String codeId, ViewGroup viewGroup, int width, int height) {
        loadAd(codeId, viewGroup, width, height, FeedAdHeightStrategy.AdScene.DIALOG);
    }

    /**
     * width and height are dp values; only the height is adjusted for the scene before the request
     * is made.
     */
    public void loadAd(String codeId, ViewGroup viewGroup, int width, int height,
                       FeedAdHeightStrategy.AdScene scene) {
        // When isCanGame is false, no request is made, and a non-null container is emptied and
        // hidden.
        if (!MyApplication.getInstance().isCanGame() ){
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }
        // 对传入的高度应用统一的高度策略
        final int finalHeight = FeedAdHeightStrategy.calculateDisplayHeight(height, scene);
        
        // Logs the scene description, the requested height and the adjusted height, joined with no
        // separators.
        Log.d(TAG, "" + FeedAdHeightStrategy.getSceneDescription(scene) + "" + height + "" + finalHeight + "");
        
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // The requested size pairs the given width with the strategy-adjusted height, not the raw
        // height, both passed through UIUtils.dp2px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(UIUtils.dp2px(mActivity,width), UIUtils.dp2px(mActivity,finalHeight)) //期望模板广告view的size
                .setAdCount(1) //请求广告数量
                .setUserID("1234")//用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setVolume(0.7f)
                                .setUseSurfaceView(true)
                                .setBidNotify(true)
                                .setScenarioId("scenarioid")
                                .setSplashShakeButton(true) //是否支持摇一摇开屏
                                .setSplashPreLoad(true) //是否支持开屏预加载
                                .setRewardName("rewardname")
                                .setRewardAmount(500)
                                .setAllowShowCloseBtn(true) //允许显示视频关闭按钮
                                .build()
                )
                .build();

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // An error is logged and forwarded; the container is not touched.
                Log.e(TAG, "onError" + code + msg);
                if (mGMNativeAdLoadCallback != null) {
                    mGMNativeAdLoadCallback.onError(code, msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                //设置渲染监听
                if (ads != null && ads.size() > 0) {
                    // Only the first ad is used; a null or empty list skips setup but is still
                    // forwarded at the end.
                    mGMUnifiedNativeAd = ads.get(0);
                    mGMUnifiedNativeAd.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (expressRenderListener != null) {
                                expressRenderListener.onRenderFail(view, msg, code);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            Log.i("tttt", UIUtils.info() + "");

                            if (expressRenderListener != null) {
                                expressRenderListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (expressRenderListener != null) {
                                expressRenderListener.onAdShow();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            if (expressRenderListener != null) {
                                expressRenderListener.onRenderSuccess(view, width, height, isExpress);
                            }
                            // The view placed in the container is taken from getAdView, not from
                            // the view argument of this callback.
                            View expressAdView = mGMUnifiedNativeAd.getAdView();
                            if (expressAdView != null) {
                                viewGroup.removeAllViews();

                                UIUtils.removeFromParent(expressAdView);
                                
                                // 计算实际显示高度并应用统一的高度策略
                                int actualHeightDp = (int) (height / mActivity.getResources().getDisplayMetrics().density);
                                int finalHeightDp = FeedAdHeightStrategy.calculateDisplayHeight(actualHeightDp, scene);
                                // Converted back to pixels, so the wrapper, the ad container and
                                // the outer container all use one pixel height.
                                int finalHeightPx = UIUtils.dp2px(mActivity, finalHeightDp);
                                
                                Log.d(TAG, "" + FeedAdHeightStrategy.getSceneDescription(scene) + "" + actualHeightDp + "" +
                                      finalHeightDp + "");
                                
                                // 创建高度受控的容器并添加关闭按钮
                                MaxHeightFrameLayout heightControlContainer = new MaxHeightFrameLayout(mActivity);
                                // The maximum set here and the layout height below are the same
                                // finalHeightPx, so the wrapper is held at the strategy height.
                                heightControlContainer.setMaxHeightPx(finalHeightPx);
                                
                                // 设置容器为MATCH_PARENT宽度，高度使用统一的策略结果
                                ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        finalHeightPx);
                                heightControlContainer.setLayoutParams(containerLp);
                                
                                // 创建广告容器和关闭按钮
                                View adContainerWithClose = AdDisclosureHelper.createFeedContainer(
                                    mActivity, expressAdView, finalHeightPx, 
                                    v -> {
                                        // 关闭按钮点击后的处理
                                        if (mGMUnifiedNativeAd != null) {
                                            // Setting the field to null after destroy makes a
                                            // second close tap, or a later destroy(), skip
                                            // releasing the ad again.
                                            mGMUnifiedNativeAd.destroy();
                                            mGMUnifiedNativeAd = null;
                                        }
                                        viewGroup.removeAllViews();
                                        viewGroup.setVisibility(View.GONE);
                                    });
                                
                                heightControlContainer.addView(adContainerWithClose);
                                
                                // 外部容器高度与最终高度保持一致
                                ViewGroup.LayoutParams vgParams = viewGroup.getLayoutParams();
                                // A container with no layout params keeps its own height, and only
                                // the wrapper carries finalHeightPx.
                                if (vgParams != null) {
                                    vgParams.height = finalHeightPx;
                                    viewGroup.setLayoutParams(vgParams);
                                }
                                
                                viewGroup.addView(heightControlContainer);
                                // Made visible again here, because the isCanGame branch, a dislike
                                // choice and the close control all set it to GONE.
                                viewGroup.setVisibility(View.VISIBLE);
                                
                            }
                        }
                    });
                    // Rendering runs after the listener is attached; the view is only added to the
                    // container in onRenderSuccess.
                    mGMUnifiedNativeAd.render();

                    // A dislike choice only empties and hides the container. Unlike the close
                    // control, it does not destroy the ad, which stays held until destroy().
                    mGMUnifiedNativeAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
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
                if (mGMNativeAdLoadCallback != null) {
                    mGMNativeAdLoadCallback.onFeedAdLoad(ads);
                }
            }
        });
    }


    /**
     * Releases the held ad and clears both callbacks; render events that arrive later then forward
     * nothing.
     */
    public void destroy() {

        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
        mGMUnifiedNativeAd = null;
        expressRenderListener = null;
        mGMNativeAdLoadCallback = null;
    }
}
