/*
 * Handles interaction events for the KS splash loaded by NewKSLoad. Its end or skip chains to one
 * more KS splash through NewKSLoadAdA, while a show error gives up and goes to the main screen.
 * Clicks report registration through AdCommonBizUtils with the activity's subscriptions; start and
 * download-tip events are ignored.
 */
package com.dorrevik.tskj.activity;

import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsInteractionListenerC implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        private final SplashCSJActivity activity;

        KsInteractionListenerC(SplashCSJActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdShowStart() {

        }

        @Override
        public void onAdShowEnd() {
            activity.NewKSLoadAdA();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            // An error at this step does not try another ad.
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
            activity.NewKSLoadAdA();
        }
    }
