/*
 * Forwards each tag and message pair to one static bd instance built with the tag "GmsDrive".
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.common.internal.bd;

public final class a {
    private static final bd a;

    static {
        a = new bd("GmsDrive");
    }

    public static void a(String tag, String message) {
        a.a(tag, message);
    }
}
