// Stand-in for the Play Games entry point: the API and scope names the client builder takes, the
// leaderboards API (j, the project's own internal.a.f) and the look-up of a connected client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.q;

public final class c_2 {
    public static final String c_3 = "games";
    public static final String b = "games_scope";
    public static final com.google.android.gms.games.c.a j = new com.google.android.gms.games.internal.a.f();

    /**
     * The games client of a connected apiClient; throws when it is not connected.
     */
    public static com.google.android.gms.games.internal.c_2 a(q apiClient) {
        if (!apiClient.i()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
        return new com.google.android.gms.games.internal.c_2();
    }

    /**
     * The games client of a connected apiClient, or null when it is not connected.
     */
    public static com.google.android.gms.games.internal.c_2 a(q apiClient, boolean required) {
        return apiClient.i() ? new com.google.android.gms.games.internal.c_2() : null;
    }
}
