// Stand-in for the API client of Google Play services (com.google.android.gms.common.api), whose games part no
// registry serves: there is no Play services app here, so connect() never connects; it answers through the failed
// listener with SERVICE_MISSING on the main thread, unless disconnect() came first. Written from the app's callers.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final OnConnectionFailedListener failedListener;
    private boolean connecting;

    private GoogleApiClient(OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect() {
        if (connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        });
    }

    public void disconnect() {
        connecting = false;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public static final class Builder {
        private final OnConnectionFailedListener failedListener;

        /**
         * The callbacks are dropped, since onConnected never fires here.
         */
        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.failedListener = failedListener;
        }

        /**
         * Builds with no API added; Play services' build() throws unless addApi was called first.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(failedListener);
        }
    }
}
