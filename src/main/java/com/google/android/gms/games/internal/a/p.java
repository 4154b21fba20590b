/*
 * Empty final class implementing multiplayer.a.a, with no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class p implements com.google.android.gms.games.multiplayer.a.a {
}
