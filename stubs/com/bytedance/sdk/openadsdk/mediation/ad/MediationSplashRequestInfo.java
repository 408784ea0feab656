// Stand-in for the GroMore mediation fallback-splash request info (Pangle SDK), not served by any public registry:
// keeps the network name, code id, app id and app key given.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {

    public final String adnName;
    public final String codeId;
    public final String appId;
    public final String appKey;

    public MediationSplashRequestInfo(String adnName, String codeId, String appId, String appKey) {
        this.adnName = adnName;
        this.codeId = codeId;
        this.appId = appId;
        this.appKey = appKey;
    }
}
