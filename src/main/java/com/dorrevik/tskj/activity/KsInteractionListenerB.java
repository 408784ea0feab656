/*
 * Handles interaction events for the KS splash loaded by requestSplashScreenKSAd. When it ends or
 * is skipped, NewKSLoad requests another KS splash instead of leaving. A show error moves on to
 * requestSplashScreenKS9Ad, whose outcomes all reach the main screen. Clicks report registration
 * through AdCommonBizUtils; the other events are ignored.
 */
package com.dorrevik.tskj.activity;

import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsInteractionListenerB implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        private final SplashCSJActivity activity;

        KsInteractionListenerB(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdShowStart() {

        }

        @Override
        public void onAdShowEnd() {
            activity.NewKSLoad();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            activity.requestSplashScreenKS9Ad();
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
            // Skipping is handled the same as a normal end, so the user sees the next KS splash
            // rather than the main screen.
            activity.NewKSLoad();
        }
    }
