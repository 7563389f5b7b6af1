package com.fenmeno;

import com.facebook.ads.AdError;

/**
 * Never shows an ad itself: onError and onAdLoaded only clear interstitialShown.
 */
class EditorFacebookListener implements com.facebook.ads.InterstitialAdListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    EditorFacebookListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(com.facebook.ads.Ad ad, AdError error) {
        activity.interstitialShown = false;
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.interstitialShown = false;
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
