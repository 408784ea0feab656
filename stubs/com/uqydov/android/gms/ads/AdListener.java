// Stand-in for the ads listener of a renamed Google Mobile Ads SDK (com.uqydov.android.gms.ads), no public artifact:
// every callback does nothing unless the app overrides it. Written from the app's callers.
package com.uqydov.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
