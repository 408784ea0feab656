// Stand-in for the Pangle (CSJ) ad SDK with GroMore mediation, not served by any public registry:
// init succeeds, every load answers "no ad" (code 20001, "no ad") on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean sReady;

    private TTAdSdk() {
    }

    /** Nothing to set up here: marks the SDK ready and reports success. */
    public static void init(Context context, TTAdConfig config, Callback callback) {
        sReady = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
