/*
 * Requests one interstitial ad per call through a lazily created singleton. Each call builds a
 * fresh ad object and gives it a listener that passes every event on to the caller's listener and
 * shows the ad once it has loaded. Loading then starts; no ad object is kept between calls.
 */
package com.elravex.pedo.utils;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.common.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests the app's interstitial ad (unit Constant.AD_API_ID_ADMOB_INSTITUTIAL) and shows it as
 * soon as it has loaded.
 */
public class AdmobManager {
    private static AdmobManager instance;

    private AdmobManager() {
    }

    public static AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    /**
     * The listener hears every event of this one ad: loaded (it is then shown), opened, closed,
     * left for another app, or failed to load.
     */
    public void RequestInterstitial(final AdListener listener) {
        final InterstitialAd interstitial = new InterstitialAd(PedoApplication.getPedoApplicationContext());
        interstitial.setAdUnitId(Constant.AD_API_ID_ADMOB_INSTITUTIAL);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
                // The caller hears onAdLoaded before show() runs. The caller's listener is used
                // without a null check, so it must not be null.
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                listener.onAdLeftApplication();
            }
        });
        // Loading starts only after the listener is attached, so no event of this request is
        // missed.
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
