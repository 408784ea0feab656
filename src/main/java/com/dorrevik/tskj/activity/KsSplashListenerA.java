/*
 * Load callbacks for the KS splash requested by NewKSLoadAdA. A load error restarts the KS chain
 * at requestSplashScreenKSAd. A loaded ad becomes a view wired to KsInteractionListenerA and is
 * added to the activity's splash container. onRequestResult only logs the reported count.
 */
package com.dorrevik.tskj.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

class KsSplashListenerA implements KsLoadManager.SplashScreenAdListener {
        private final SplashCSJActivity activity;

        KsSplashListenerA(SplashCSJActivity activity) {
            this.activity = activity;
        }

        /**
         * This also runs, with code 0, when loadKsSplashAd finds no KS load manager.
         */
        @Override
        public void onError(int i, String msg) {
            Log.e("SplashActivity", "load feed ks ad error : " + i + ", " + msg);
            activity.requestSplashScreenKSAd();
        }

        @Override
        public void onRequestResult(int adNumber) {
            Log.e("SplashActivity", "load feed ks ad error :\u5f00\u5c4f\u2f34\u544a\u2f34\u544a\u8bf7\u6c42\u586b\u5145 " + adNumber);
        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
            View view = ksSplashScreenAd.getView(activity, new KsInteractionListenerA(activity));
            // The view fills the container, which is not cleared first, so the view lands above
            // any earlier child.
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            activity.mSplashContainer.addView(view);
        }
    }
