// Stand-in for a Play Games multiplayer API interface that declares nothing the project calls.
package com.google.android.gms.games.multiplayer.a;

public interface a {
}
