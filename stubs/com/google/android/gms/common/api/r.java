// Stand-in for Play Services' API client builder: it keeps the connection callbacks and builds a
// stand-in client (q). The APIs and scopes it is given name nothing that exists here.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class r {
    private final List<s> connectionCallbacks = new ArrayList<>();

    public r(Context context) {
    }

    public r a(s callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    /** Connection failures do not happen here, so the listener is not kept. */
    public r a(t listener) {
        return this;
    }

    /** Takes an API or a scope by name (see games.c_2). */
    public r a(String api) {
        return this;
    }

    public q b() {
        return new q(connectionCallbacks);
    }
}
