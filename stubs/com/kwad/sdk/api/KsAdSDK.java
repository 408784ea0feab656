// Stand-in for the Kuaishou (Kwai) ad SDK, not served by any public registry: every load answers "no ad"
// (code 20001, "no ad") on the main thread.
package com.kwad.sdk.api;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
