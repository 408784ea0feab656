/*
 * Handles load and render results for the CSJ splash started by requestSplashScreenAd. A
 * successful render places the ad view in the activity's splash container. A load or render
 * failure hands over to the KS splash chain through requestSplashScreenKSAd. Load success only
 * logs, because the view is shown only once the render callback arrives.
 */
package com.dorrevik.tskj.activity;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorrevik.tskj.config.UIUtils;

class CsjSplashKsFallbackListener implements TTAdNative.CSJSplashAdListener {
        private final SplashCSJActivity activity;

        CsjSplashKsFallbackListener(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSplashLoadSuccess(CSJSplashAd ad) {
            Log.i("SplashActivity", "onSplashLoadSuccess2");
        }

        @Override
        public void onSplashLoadFail(CSJAdError error) {
            Log.i("SplashActivity", "onSplashLoadFail2");
            activity.requestSplashScreenKSAd();
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
            Log.i("SplashActivity", "onSplashRenderSuccess2");
            // The view is detached from any earlier parent before the container is cleared,
            // because a view that still has a parent cannot be added again.
            final View splashView = ad.getSplashView();
            UIUtils.removeFromParent(splashView);
            activity.mSplashContainer.removeAllViews();
            //把开屏广告view添加到容器中
            activity.mSplashContainer.addView(splashView);
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            Log.i("SplashActivity", "onSplashRenderFail2");
            activity.requestSplashScreenKSAd();
        }
    }
