/*
 * Reacts to a CSJ splash ad's interaction events: any close, whatever its type, moves the activity
 * to the main screen through goToMainActivity, whose guard ignores repeat calls; show and click do
 * nothing.
 */
package com.dorrevik.tskj.activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class CsjSplashCloseMainListener implements CSJSplashAd.SplashAdListener {
        private final SplashCSJActivity activity;

        CsjSplashCloseMainListener(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int type) {
            activity.goToMainActivity();
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
        }
    }
