// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the interstitial listener.
package com.facebook.ads;

public interface p extends c {

    /** The interstitial was shown. */
    void c(a_2 ad);

    /** The interstitial was closed. */
    void d(a_2 ad);
}
