/*
 * Handles interaction events for the final KS splash, loaded by requestSplashScreenKS9Ad. Its end,
 * its skip and a show error all send the activity to the main screen, so no further ad is
 * requested. A click reports registration through AdCommonBizUtils with the activity's
 * subscriptions; start and download-tip events do nothing.
 */
package com.dorrevik.tskj.activity;

import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsInteractionMainListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        private final SplashCSJActivity activity;

        KsInteractionMainListener(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdShowStart() {

        }

        @Override
        public void onAdShowEnd() {
            // goToMainActivity ignores repeat calls, so if both end and skip fire, the main screen
            // still starts only once.
            activity.goToMainActivity();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            activity.goToMainActivity();
        }

        @Override
        public void onAdClicked() {
            AdCommonBizUtils.uploadRegister(activity.mSubscriptions);
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onDownloadTipsDialogCancel() {

        }

        @Override
        public void onSkippedAd() {
            activity.goToMainActivity();
        }
    }
