// Stand-in for the Pangle (CSJ) ad SDK's manager, not served by any public registry: hands out loaders that answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
