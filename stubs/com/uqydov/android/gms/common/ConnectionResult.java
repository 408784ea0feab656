// Stand-in for the connection result of a renamed Google Play services (com.uqydov.android.gms.common), no public
// artifact: why a client could not connect. Written from the app's callers.
package com.uqydov.android.gms.common;

public final class ConnectionResult {
    /** The Play services app is not on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
