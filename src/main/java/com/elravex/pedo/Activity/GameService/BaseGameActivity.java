/*
 * Creates a GameHelper in onCreate, registers the activity as its listener, and disconnects the
 * helper's API client in onDestroy. Subclasses start sign-in through beginUserInitiatedSignIn.
 */
package com.elravex.pedo.Activity.GameService;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity with a GameHelper set up for it; the subclass hears the sign-in outcome through
 * onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends AppCompatActivity implements GameHelper.GameHelperListener {

    protected GameHelper mHelper;
    /**
     * Read once in onCreate, so a subclass changes it before calling super.onCreate.
     */
    protected int mRequestedClients = GameHelper.CLIENT_GAMES;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Created and set up here; getApiClient and beginUserInitiatedSignIn depend on this having
        // run.
        mHelper = new GameHelper(this, mRequestedClients);
        mHelper.setup(this);
    }

    @Override
    protected void onDestroy() {
        // Disconnects before the activity is torn down so the client does not keep its connection
        // afterwards.
        getApiClient().disconnect();
        super.onDestroy();
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }
}
