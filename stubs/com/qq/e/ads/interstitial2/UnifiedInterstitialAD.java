// Stand-in for the Tencent GDT (优量汇) interstitial ad, not served by any public registry: loadAD answers "no ad"
// through onNoAD (an AdError with message "no ad"), posted to the main thread; with no ad loaded, show does nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private int maxVideoDuration;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("no ad")));
    }

    public void show() {
    }

    /**
     * Empty here. In the real SDK, close and destroy close and release a shown ad.
     */
    public void close() {
    }

    public void destroy() {
    }
}
