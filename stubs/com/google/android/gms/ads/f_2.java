// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type builds the ad request.
package com.google.android.gms.ads;

public class f_2 {

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
