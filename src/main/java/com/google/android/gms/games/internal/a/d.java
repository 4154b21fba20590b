/*
 * Empty final class implementing h, with no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class d implements com.google.android.gms.games.h {
}
