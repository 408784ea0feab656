/*
 * Builds one GoogleApiClient in setup and registers itself for its connect and failure callbacks.
 * It reports the outcome to a single listener: onConnected becomes onSignInSucceeded and
 * onConnectionFailed becomes onSignInFailed. A suspended connection is reconnected at once.
 * Logging happens only after enableDebugLog(true).
 */
package com.elravex.pedo.Activity.GameService;

import android.content.Context;
import android.os.Bundle;

import com.elravex.pedo.utils.TLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs in to the games service through one API client and tells the listener how sign-in ended.
 * setup must run before any other call.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Context mContext;
    private GoogleApiClient mApiClient;
    /**
     * Set once in setup; the callbacks assume it is non-null.
     */
    private GameHelperListener mListener;
    private boolean mDebugLog = false;

    /**
     * clientsToUse names the clients wanted; the games client (CLIENT_GAMES) is the only one
     * there is.
     */
    public GameHelper(Context context, int clientsToUse) {
        mContext = context;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        // A non-null client marks setup as done, so a second call throws instead of building a
        // second client.
        if (mApiClient != null) {
            throw new IllegalStateException("GameHelper: setup was already called");
        }
        mListener = listener;
        // The builder registers this object both as the connection callback and as the failure
        // listener.
        mApiClient = new GoogleApiClient.Builder(mContext, this, this).build();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public boolean isSignedIn() {
        // False before setup as well as while disconnected.
        return mApiClient != null && mApiClient.isConnected();
    }

    /**
     * Connects unless already signed in or connecting; the listener hears the outcome.
     */
    public void beginUserInitiatedSignIn() {
        // Requires setup first, or mListener and mApiClient are null. An already connected client
        // is reported as success right away without reconnecting.
        if (isSignedIn()) {
            mListener.onSignInSucceeded();
        } else if (!mApiClient.isConnecting()) {
            debugLog("connecting");
            mApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("connected");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        debugLog("connection suspended: " + cause);
        // Reconnects at once; the listener hears success again through onConnected when it comes
        // back.
        mApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debugLog("sign-in failed: " + result.getErrorCode());
        // The error code only reaches the log; the listener is told that sign-in failed, without
        // detail.
        mListener.onSignInFailed();
    }

    private void debugLog(String message) {
        if (mDebugLog) {
            TLog.d("GameHelper", message);
        }
    }
}
