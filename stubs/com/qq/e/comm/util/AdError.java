// Stand-in for the Tencent GDT (优量汇) ad SDK's load error, not served by any public registry: carries the message;
// the stand-in's errors carry no code (0).
package com.qq.e.comm.util;

public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
