// Stand-in for the reporter of the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), not served by
// any registry: PhoneNumberAuthHelper.getReporter(); with the logger enabled the helper logs its steps.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class PnsReporter {

    private boolean mLoggerEnable = false;

    public void setLoggerEnable(boolean enable) {
        mLoggerEnable = enable;
    }

    void log(String message) {
        if (mLoggerEnable) {
            Log.d("PhoneNumberAuthHelper", message);
        }
    }
}
