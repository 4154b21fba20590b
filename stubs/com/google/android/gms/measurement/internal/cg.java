// Stand-in for Play Services' measurement object; nothing here measures anything.
package com.google.android.gms.measurement.internal;

public class cg {
}
