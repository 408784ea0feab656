// Stand-in for the connection result of Google Play services (com.google.android.gms.common), whose games part no
// registry serves: why a client could not connect. Written from the app's callers.
package com.google.android.gms.common;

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
