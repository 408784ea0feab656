// Stand-in for the Kuaishou (Kwai) interstitial ad, not served by any public registry: only a loaded ad has one,
// and the stand-in never loads one.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
