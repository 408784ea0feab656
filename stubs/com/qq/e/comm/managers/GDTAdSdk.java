// Stand-in for the Tencent GDT (优量汇) ad SDK, not served by any public registry: init succeeds, every load
// answers "no ad" (onNoAD with message "no ad") on the main thread.
package com.qq.e.comm.managers;

import android.app.Application;

public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    /** Nothing to set up: the stand-in reaches no server. */
    public static void init(Application application, String appId) {
    }
}
