// Stand-in for the leaderboards of a renamed Google Play services (com.uqydov.android.gms.games.leaderboard), no
// public artifact: both calls need a connected client and refuse any other, as the service does. Written from the
// app's callers.
package com.uqydov.android.gms.games.leaderboard;

import android.content.Intent;

import com.uqydov.android.gms.common.api.uqydovApiClient;

public final class Leaderboards {

    public Intent getLeaderboardIntent(uqydovApiClient apiClient, String leaderboardId) {
        requireConnected(apiClient);
        throw new UnsupportedOperationException("the stand-in has no leaderboard screen");
    }

    public void submitScore(uqydovApiClient apiClient, String leaderboardId, long score) {
        requireConnected(apiClient);
    }

    private static void requireConnected(uqydovApiClient apiClient) {
        if (apiClient == null || !apiClient.isConnected()) {
            throw new IllegalStateException("uqydovApiClient is not connected yet.");
        }
    }
}
