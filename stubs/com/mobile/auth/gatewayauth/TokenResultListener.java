// Stand-in for the Aliyun phone-number auth SDK's TokenResultListener (com.mobile.auth.gatewayauth), not
// served by any registry: both callbacks get a TokenRet JSON string (see PhoneNumberAuthHelper).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
