// Stand-in for Play Services' tagged logger: writes to the Android log under its own tag.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class bd {
    private final String name;

    public bd(String name) {
        this.name = name;
    }

    public void a(String tag, String message) {
        Log.d(name, tag + ": " + message);
    }
}
