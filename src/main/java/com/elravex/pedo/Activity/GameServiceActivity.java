/*
 * Submits the user's current step count to a Google Play Games leaderboard and then opens that
 * leaderboard. onCreate starts sign-in and closes at once when neither Wi-Fi nor mobile data is
 * connected or connecting. A failed sign-in shows a message and closes, while a successful one
 * runs updateScore and then launches the leaderboard screen under RC_UNUSED. When that screen
 * returns, onActivityResult finishes the activity.
 */
package com.elravex.pedo.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.elravex.pedo.Activity.GameService.BaseGameActivity;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.utils.TLog;
import com.google.android.gms.games.Games;

public class GameServiceActivity extends BaseGameActivity {

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        this.setContentView(R.layout.activity_ranking);
        // Sign-in is requested before the network check, so an offline device still starts sign-in
        // before finish() closes the activity.
        this.beginUserInitiatedSignIn();
        if (!isOnline()) {
            Toast.makeText(this, getText(R.string.no_network), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onSignInFailed() {
        TLog.d("onSignInFailed");
        Toast.makeText(this, getText(R.string.gamehelper_sign_in_failed), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSignInSucceeded() {
        updateScore();
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                getString(R.string.leaderboard_ranking)), RC_UNUSED);
    }
    /**
     * Request code for the leaderboard screen; onActivityResult uses it to finish this activity
     * when that screen closes.
     */
    private static final int RC_UNUSED = 112;
    private void updateScore() {
        Cursor c = null;
        // Stays 0 when the cursor has no rows, so an empty result submits a score of 0.
        int stepcnt = 0;

        try{
            c = DBUtils.getCurrentDataCursor(getApplicationContext());

            if(c.getCount()>0){
                stepcnt = c.getInt(c.getColumnIndex("stepcount"));
            }

        }finally {
            // The cursor is closed even if reading the column throws.
            if(c!=null){
                c.close();
            }
        }
        TLog.d("updateScore:"+8000);
        Games.Leaderboards.submitScore(getApiClient(),
                getString(R.string.leaderboard_ranking), stepcnt);
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // Only the leaderboard's return closes the activity; any other request code is just passed
        // on to the base class.
        switch (request){
            case RC_UNUSED:
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(request, response, data);
    }

    /**
     * Checks Wi-Fi first and falls back to mobile data, with CONNECTING counted as online in both.
     * A NullPointerException anywhere in the lookup, such as a null NetworkInfo for a network type
     * the device lacks, yields false.
     */
    private static boolean isOnline() {
        boolean online = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) PedoApplication.getPedoApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if ((wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)) {
                online = true;
            } else {
                NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    online = true;
                }
            }
            return online;
        } catch (NullPointerException e) {
            return false;
        }
    }
}
