/*
 * Routes the ad's callbacks into the static flags of InterstitialAds: c() requests a reload, and
 * a() shows the ad unless a reload set suppressReload. Both do nothing while enabled is false.
 */
package one.radionenko.limita.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final InterstitialAds ads;

    InterstitialListener(InterstitialAds interstitialAds) {
        ads = interstitialAds;
    }

    @Override
    public void c() {
        if (InterstitialAds.enabled) {
            InterstitialAds.requestReload();
        }
    }

    @Override
    public void a() {
        if (InterstitialAds.enabled) {
            if (!InterstitialAds.suppressReload) {
                InterstitialAds.showAd();
            }
            InterstitialAds.suppressReload = false;
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
