/*
 * Concrete subclass of the SDK's MediationSplashRequestInfo that passes a splash request's network
 * name, code id, app id and app key straight to the parent constructor.
 */
package com.dorrevik.tskj.config;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class MediationSplashRequestInfoReal extends MediationSplashRequestInfo {

    /**
     * @param adnName adn的名字
     */
    public MediationSplashRequestInfoReal(String adnName, String codeId, String appId, String appKey) {
        super(adnName, codeId, appId, appKey);
    }

}
