// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the ad request that its Builder builds.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** Error code for "no fill". */
    static final int NO_FILL = 3;

    AdRequest() {
    }

    /** Posts "no fill" to the main looper, for the listener that the ad holds by then. */
    static void noFill(final Object ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad instanceof AdView ? ((AdView) ad).listener
                        : ((InterstitialAd) ad).listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        /**
         * The Builder offers only build(), unlike the SDK's, which also has addTestDevice.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
