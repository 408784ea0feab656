/*
 * Reacts to a shown KS splash ad. When the ad ends or is skipped, the activity goes to the main
 * screen, and a show error falls back to a CSJ splash through requestSplashScreenAd. A click
 * reports registration via AdCommonBizUtils using the activity's subscription list; start and
 * download-tip events are ignored.
 */
package com.dorrevik.tskj.activity;

import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsInteractionListener14 implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        private final SplashCSJActivity activity;

        KsInteractionListener14(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdShowStart() {

        }

        @Override
        public void onAdShowEnd() {
            activity.goToMainActivity();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            // requestSplashScreenAd destroys any earlier CSJ fallback loader before it starts a
            // new one.
            activity.requestSplashScreenAd();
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
