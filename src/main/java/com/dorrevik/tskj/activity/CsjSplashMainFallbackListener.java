/*
 * Handles load and render results for a CSJ splash that has no further fallback. A load or render
 * failure sends the activity straight to the main screen, and a successful render places the ad
 * view in the splash container. Load success only logs; the view appears only on render success.
 */
package com.dorrevik.tskj.activity;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorrevik.tskj.config.UIUtils;

class CsjSplashMainFallbackListener implements TTAdNative.CSJSplashAdListener {
        private final SplashCSJActivity activity;

        CsjSplashMainFallbackListener(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSplashLoadSuccess(CSJSplashAd ad) {
            Log.i("SplashActivity", "onSplashLoadSuccess2");
        }

        @Override
        public void onSplashLoadFail(CSJAdError error) {
            Log.i("SplashActivity", "onSplashLoadFail2");
            activity.goToMainActivity();
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
            Log.i("SplashActivity", "onSplashRenderSuccess2");
            // Detaching first matters because addView rejects a view that still has a parent, and
            // clearing the container drops any earlier ad view.
            final View splashView = ad.getSplashView();
            UIUtils.removeFromParent(splashView);
            activity.mSplashContainer.removeAllViews();
            //把开屏广告view添加到容器中
            activity.mSplashContainer.addView(splashView);
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            Log.i("SplashActivity", "onSplashRenderFail2");
            activity.goToMainActivity();
        }
    }
