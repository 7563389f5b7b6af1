// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the interstitial: never loaded, and showing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    a_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: the listener set by then hears error code 3, "no fill". */
    public void a(AdRequest request) {
        AdRequest.noFill(this);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void b() {
    }
}
