/*
 * GameActivity.maybeShowAd posts this to the UI thread. It resets the shared interstitial counter
 * to 0, stores the fetched interstitial on the activity and calls b on it.
 */
package one.radionenko.engine;

import one.radionenko.limita.ads.InterstitialAds;

class AdLoader implements Runnable {
    final GameActivity activity;

    AdLoader(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameActivity.interstitialCount = 0;
        activity.interstitialAd = InterstitialAds.getInterstitial();
        activity.interstitialAd.b();
    }


}
