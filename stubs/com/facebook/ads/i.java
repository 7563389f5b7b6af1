// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the interstitial: every load reports "no fill" on the main
// looper, it is never loaded and showing it does nothing.
package com.facebook.ads;

import android.content.Context;

public class i implements a_2 {

    p listener;

    public i(Context context, String placementId) {
    }

    /** Loads an ad: with no ad server, the listener set by then hears "no fill". */
    public void a() {
        b.noFill(this);
    }

    public void a(p listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void c() {
    }
}
