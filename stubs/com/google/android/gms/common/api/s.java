// Stand-in for Play Services' connection callbacks: a(Bundle) on connect, a(int) on suspension.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface s {
    void a(Bundle connectionHint);

    void a(int cause);
}
