// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the error that listeners receive.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class b {

    /** Posts "no fill" to the main looper, for the listener that the ad holds by then. */
    static void noFill(final a_2 ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c listener = ad instanceof f ? ((f) ad).listener : ((i) ad).listener;
                if (listener != null) {
                    listener.a(ad, new b());
                }
            }
        });
    }
}
