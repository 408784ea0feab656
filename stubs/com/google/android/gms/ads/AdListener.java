// Stand-in for the ads listener of the Google Mobile Ads SDK (com.google.android.gms.ads), an ad SDK, not rebuilt
// here: every callback does nothing unless the app overrides it. Written from the app's callers.
package com.google.android.gms.ads;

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
