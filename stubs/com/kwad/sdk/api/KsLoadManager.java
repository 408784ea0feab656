// Stand-in for the Kuaishou (Kwai) ad loader, not served by any public registry: every load answers "no ad"
// (code 20001, message "no ad") through the listener's onError, posted to the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class KsLoadManager {

    private static final int NO_AD_CODE = 20001;
    private static final String NO_AD_MSG = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    /**
     * Every load here ignores the scene and asks for no ad, while the Kuaishou SDK requests ads
     * for it. Only the error callbacks run, after onRequestResult(0) for interstitial and splash,
     * so no load callback ever runs.
     */
    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        MAIN.post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        MAIN.post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
    }

    /** Reports a fill of 0, then the error. */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        MAIN.post(() -> {
            listener.onRequestResult(0);
            listener.onError(NO_AD_CODE, NO_AD_MSG);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        MAIN.post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG));
    }

    /** Reports a fill of 0, then the error. */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        MAIN.post(() -> {
            listener.onRequestResult(0);
            listener.onError(NO_AD_CODE, NO_AD_MSG);
        });
    }
}
