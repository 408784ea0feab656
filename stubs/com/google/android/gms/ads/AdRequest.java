// Stand-in for the ad request of the Google Mobile Ads SDK (com.google.android.gms.ads), an ad SDK, not rebuilt here:
// a request carries nothing; ERROR_CODE_NO_FILL is the code a load answers with (no ad). Written from the app's
// callers.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
