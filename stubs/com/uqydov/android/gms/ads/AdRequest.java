// Stand-in for the ad request of a renamed Google Mobile Ads SDK (com.uqydov.android.gms.ads), no public artifact:
// a request carries nothing; ERROR_CODE_NO_FILL is the code a load answers with (no ad). Written from the app's
// callers.
package com.uqydov.android.gms.ads;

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
