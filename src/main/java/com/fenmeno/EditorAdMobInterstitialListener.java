/*
 * Fallback AdMob interstitial listener, attached by EditorFacebookInterstitialListener after a
 * Facebook error.
 */
package com.fenmeno;

class EditorAdMobInterstitialListener extends com.google.android.gms.ads.AdListener {

    /**
     * Underlying listener
     */
    final EditorFacebookInterstitialListener parent;


    /**
     * Class constructor
     *
     * @param parent underlying listener
     */
    EditorAdMobInterstitialListener(EditorFacebookInterstitialListener parent) {
        super();

        this.parent = parent;
    }


    @Override
    public void onAdLoaded() {
        // Checked when the load finishes, because backPressed may have been set after the request
        // was made; if it was, nothing is shown.
        if (!parent.activity.backPressed) {
            parent.activity.adMobInterstitial.show();
        }
    }
}
