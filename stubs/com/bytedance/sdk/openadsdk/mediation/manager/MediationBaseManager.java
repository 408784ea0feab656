// Stand-in for the GroMore mediation manager of a loaded ad (Pangle SDK), not served by any public registry: only a
// loaded ad has one, and the stand-in never loads one.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {

    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
