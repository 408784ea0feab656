// Stand-in for the games entry point of a renamed Google Play services (com.uqydov.android.gms.games), no public
// artifact: the leaderboards need a connected client, which the stand-in client never is. Written from the app's
// callers.
package com.uqydov.android.gms.games;

import com.uqydov.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
