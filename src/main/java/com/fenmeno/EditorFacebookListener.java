package com.fenmeno;

import com.facebook.ads.b;

/**
 * Never shows an ad itself: both a overloads, with or without an error object, only clear
 * interstitialShown.
 */
class EditorFacebookListener implements com.facebook.ads.p {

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
    public void a(com.facebook.ads.a_2 ad, b error) {
        activity.interstitialShown = false;
    }


    @Override
    public void a(com.facebook.ads.a_2 ad) {
        activity.interstitialShown = false;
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
