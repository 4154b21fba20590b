// Stand-in for Play Services' API client. There is no games service here: connecting succeeds at
// once with no account and tells the callbacks once; disconnecting ends it.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

public class q {
    private final List<s> connectionCallbacks;
    private boolean connected;

    q(List<s> connectionCallbacks) {
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
    }

    /** Connects; does nothing while already connected. */
    public void e() {
        if (connected) {
            return;
        }
        connected = true;
        for (s callbacks : connectionCallbacks) {
            // Callbacks run inside e(), before it returns.
            callbacks.a((android.os.Bundle) null);
        }
    }

    /** Disconnects. */
    public void g() {
        connected = false;
    }

    /** Whether it is connected. */
    public boolean i() {
        return connected;
    }
}
