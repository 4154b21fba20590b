/*
 * Holds the cg instance given to the constructor after first passing it to c.a.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.c;
import com.google.android.gms.measurement.internal.cg;

public final class a {
    private final cg a;

    public a(cg measurement) {
        c.a(measurement);
        this.a = measurement;
    }
}
