package com.fenmeno;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

class EditorFacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    EditorFacebookInterstitialListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(com.facebook.ads.Ad ad, AdError error) {
        activity.interstitialShown = false;
        // AdMob is used only when adMobInterstitial exists. If backPressed is set or isLoaded()
        // returns false, a new request is made, and the attached listener calls show() once it
        // fires.
        if (activity.adMobInterstitial != null) {
            // display AdMob interstitial ad
            if (!activity.backPressed && activity.adMobInterstitial.isLoaded()) {
                activity.adMobInterstitial.show();
            } else {
                // load incoming ad
                activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
                activity.adMobInterstitial.setAdListener(new EditorAdMobInterstitialListener(this));
            }
        }
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Calls show() on facebookInterstitialNext, not on the ad that reported, and only while
        // adsEnabled is set and backPressed is not.
        activity.interstitialShown = false;
        // display Facebook incoming ad
        if (activity.adsEnabled && !activity.backPressed) {
            activity.facebookInterstitialNext.show();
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
