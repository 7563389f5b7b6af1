package com.fenmeno;

import com.facebook.ads.AdError;

/**
 * Both onError and onAdLoaded clear interstitialShown, but only onAdLoaded can show
 * fbInterstitialAd.
 */
class FacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {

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
    public void onError(com.facebook.ads.Ad ad, AdError error) {
        activity.interstitialShown = false;
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // The ad is shown only when connected is set, backPressed is not, and isAdLoaded() returns
        // true.
        activity.interstitialShown = false;

        // display Facebook interstitial ad
        if (activity.connected && !activity.backPressed && activity.fbInterstitialAd.isAdLoaded()) {
            activity.fbInterstitialAd.show();
        }
    }


    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // do nothing
    }


    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        // do nothing
    }


    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // do nothing
    }
}
