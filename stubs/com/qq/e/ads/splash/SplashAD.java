// Stand-in for the Tencent GDT (优量汇) splash ad, not served by any public registry: showing it answers "no ad"
// through onNoAD (an AdError with message "no ad"), posted to the main thread; nothing is added to the container.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    /**
     * fetchDelay, the real SDK's fetch timeout, is ignored here.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void showFullScreenAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("no ad")));
    }
}
