/*
 * Two overloads on a q client, implemented by class f below.
 */
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.q;

public interface a {
    Intent a(q apiClient);

    void a(q apiClient, String leaderboardId, long score);
}
