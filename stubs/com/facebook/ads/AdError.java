// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the error that listeners receive.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    /** Posts "no fill" to the main looper, for the listener that the ad holds by then. */
    static void noFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad instanceof AdView ? ((AdView) ad).listener
                        : ((InterstitialAd) ad).listener;
                if (listener != null) {
                    // The error carries nothing, unlike the SDK's AdError, which has
                    // getErrorCode() and getErrorMessage().
                    listener.onError(ad, new AdError());
                }
            }
        });
    }
}
