// Stand-in for the interstitial ad of the Google Mobile Ads SDK (com.google.android.gms.ads), an ad SDK, not rebuilt
// here: loadAd answers "no ad" (onAdFailedToLoad with ERROR_CODE_NO_FILL) on the main thread, so nothing is ever
// loaded or shown. Written from the app's callers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
    }
}
