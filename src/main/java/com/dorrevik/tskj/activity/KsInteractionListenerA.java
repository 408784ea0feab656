/*
 * Handles interaction events for the KS splash loaded by NewKSLoadAdA. Its end or skip sends the
 * activity to the main screen, and a show error restarts the KS chain at requestSplashScreenKSAd.
 * A click reports registration through AdCommonBizUtils with the activity's subscriptions; start
 * and download-tip events are ignored.
 */
package com.dorrevik.tskj.activity;

import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsInteractionListenerA implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        private final SplashCSJActivity activity;

        KsInteractionListenerA(SplashCSJActivity activity) {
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
            // This can loop: requestSplashScreenKSAd may lead through NewKSLoad back to
            // NewKSLoadAdA. The loop ends only when an ad finishes here or another step goes to
            // the main screen.
            activity.requestSplashScreenKSAd();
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
