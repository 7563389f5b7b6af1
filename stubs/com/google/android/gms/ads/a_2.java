// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the listener base class.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load with this error code. */
    public void a(int errorCode) {
    }
}
