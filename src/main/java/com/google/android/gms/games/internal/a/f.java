/*
 * Implements interface a by delegating to c_2. The one-argument form returns the Intent from
 * c_2.a(apiClient).f(). The three-argument form forwards with a null score tag.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.q;
import com.google.android.gms.games.c_2;

public final class f implements com.google.android.gms.games.c.a {
    @Override
    public final Intent a(q apiClient) {
        return c_2.a(apiClient).f();
    }

    @Override
    public final void a(q apiClient, String leaderboardId, long score) {
        a(apiClient, leaderboardId, score, null);
    }

    public final void a(q apiClient, String leaderboardId, long score, String scoreTag) {
        com.google.android.gms.games.internal.c_2 client = c_2.a(apiClient, false);
        // When c_2.a returns null, nothing is sent and no error is raised. A RemoteException is
        // only logged as "service died".
        if (client != null) {
            try {
                client.a(null, leaderboardId, score, scoreTag);
            } catch (RemoteException e) {
                com.google.android.gms.games.internal.i.a("LeaderboardsImpl", "service died");
            }
        }
    }
}
