// Stand-in for Play Games' internal logger.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class i {
    public static void a(String tag, String message) {
        Log.w(tag, message);
    }
}
