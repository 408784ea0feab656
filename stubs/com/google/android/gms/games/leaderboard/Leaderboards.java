// Stand-in for the leaderboards of Google Play services (com.google.android.gms.games.leaderboard), whose games part
// no registry serves: both calls need a connected client and refuse any other, as the service does. Written from the
// app's callers.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Leaderboards {

    public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
        requireConnected(apiClient);
        // Never reached here, because isConnected is always false; Play services returns its
        // leaderboard screen's Intent.
        throw new UnsupportedOperationException("the stand-in has no leaderboard screen");
    }

    public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        requireConnected(apiClient);
    }

    private static void requireConnected(GoogleApiClient apiClient) {
        if (apiClient == null || !apiClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
