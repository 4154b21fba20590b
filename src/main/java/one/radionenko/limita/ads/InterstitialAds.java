/*
 * Keeps one shared interstitial ad in a static field. Each InterstitialAds construction replaces
 * that field with a new ad wired to an InterstitialListener and starts loading it. getInterstitial
 * does so when no ad exists or a() returns false, and requestReload does so every time.
 */
package one.radionenko.limita.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import one.radionenko.limita.MyApplication;
import one.radionenko.limita.R;

public class InterstitialAds {
    /**
     * While false, the listener's callbacks return without acting.
     */
    static boolean enabled = false;
    /**
     * Set by requestReload; the listener's next a() callback sees it, skips showAd once and clears
     * it.
     */
    static boolean suppressReload = false;
    private static InterstitialAd interstitial;

    private InterstitialAds() {
        interstitial = createInterstitial();
        loadAd();
    }

    public static InterstitialAd getInterstitial() {
        if (interstitial == null || !interstitial.a()) {
            new InterstitialAds();
        }
        return interstitial;
    }

    public static void requestReload() {
        suppressReload = true;
        new InterstitialAds();
    }

    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(MyApplication.getAppContext());
        interstitial.setAdUnitId(MyApplication.getAppContext().getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new InterstitialListener(this));
        return interstitial;
    }

    private static void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .c("android_studio:ad_template").a();
        interstitial.loadAd(adRequest);
    }

    static void showAd() {
        if (interstitial != null && interstitial.a()) {
            interstitial.b();
        }
    }
}
