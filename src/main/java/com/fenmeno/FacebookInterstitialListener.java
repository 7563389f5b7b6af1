package com.fenmeno;

import com.facebook.ads.b;

/**
 * Both a overloads clear interstitialShown, but only the one without an error object can show
 * fbInterstitialAd.
 */
class FacebookInterstitialListener implements com.facebook.ads.p {

    /**
     * Main activity
     */
    final MainActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    FacebookInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(com.facebook.ads.a_2 ad, b error) {
        activity.interstitialShown = false;
    }


    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // The ad is shown only when connected is set, backPressed is not, and b() returns true.
        activity.interstitialShown = false;

        // display Facebook interstitial ad
        if (activity.connected && !activity.backPressed && activity.fbInterstitialAd.b()) {
            activity.fbInterstitialAd.c();
        }
    }


    @Override
    public void b(com.facebook.ads.a_2 ad) {
        // do nothing
    }


    @Override
    public void c(com.facebook.ads.a_2 ad) {
        // do nothing
    }


    @Override
    public void d(com.facebook.ads.a_2 ad) {
        // do nothing
    }
}
