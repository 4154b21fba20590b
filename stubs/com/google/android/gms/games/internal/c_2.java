// Stand-in for the Play Games client. Submitted scores stay in memory, the best one per
// leaderboard id; the leaderboards intent is a plain Intent that carries them as extras.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.stand_in.LEADERBOARDS";

    private static final Map<String, Long> bestScores = new HashMap<>();

    public void a(Object callbacks, String leaderboardId, long score, String scoreTag)
            throws RemoteException {
        synchronized (bestScores) {
            Long best = bestScores.get(leaderboardId);
            // Keeps the higher score; Play Games leaderboards may rank lower first.
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }
    }

    public Intent f() {
        Intent intent = new Intent(ACTION_LEADERBOARDS);
        synchronized (bestScores) {
            for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue().longValue());
            }
        }
        return intent;
    }
}
