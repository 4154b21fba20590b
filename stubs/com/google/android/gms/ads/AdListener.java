// Stand-in for the ads SDK's listener: a() when an ad has loaded, c() when a shown ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
