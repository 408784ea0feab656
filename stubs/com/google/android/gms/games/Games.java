// Stand-in for the games entry point of Google Play services (com.google.android.gms.games), whose games part no
// registry serves: the leaderboards need a connected client, which the stand-in client never is. Written from the
// app's callers.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
