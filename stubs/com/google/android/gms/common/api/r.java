// Stand-in for Play Services' API client builder: it keeps the callbacks and the names of the
// APIs and scopes asked for, and builds a stand-in client (q).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class r {
    private final List<s> connectionCallbacks = new ArrayList<>();
    private final List<String> apis = new ArrayList<>();

    public r(Context context) {
    }

    public r a(s callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    public r a(t listener) {
        return this;
    }

    /**
     * Takes an API or a scope by name (see games.c_2).
     */
    public r a(String api) {
        apis.add(api);
        return this;
    }

    public q b() {
        return new q(connectionCallbacks);
    }
}
