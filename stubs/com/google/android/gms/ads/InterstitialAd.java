// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the interstitial: never loaded, and showing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is discarded, unlike the SDK, whose getAdUnitId() returns it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** The listener set by then hears error code 3, "no fill". */
    public void loadAd(AdRequest request) {
        AdRequest.noFill(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Never: no ad loads. */
    public boolean isLoaded() {
        return false;
    }

    /** There is no ad to show. */
    public void show() {
    }
}
