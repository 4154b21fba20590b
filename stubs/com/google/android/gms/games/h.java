// Stand-in for a Play Games API interface that declares nothing the project calls.
package com.google.android.gms.games;

public interface h {
}
