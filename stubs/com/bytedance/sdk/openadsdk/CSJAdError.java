// Stand-in for the Pangle (CSJ) ad SDK's load error, not served by any public registry: carries the message.
package com.bytedance.sdk.openadsdk;

/**
 * Only the message; the SDK's error also has getCode().
 */
public final class CSJAdError {

    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
