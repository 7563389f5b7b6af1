// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the interstitial: every load reports "no fill" on the main
// looper, it is never loaded and showing it does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    InterstitialAdListener listener;

    /**
     * Ignores the context and the placement ID, which the SDK uses for loading.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** With no ad server, the listener set by then hears "no fill". */
    public void loadAd() {
        AdError.noFill(this);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Never: no ad loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** There is no ad to show. */
    public void show() {
    }
}
