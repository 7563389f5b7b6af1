// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the ad listener.
package com.facebook.ads;

public interface c {

    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, b error);

    /** The ad was clicked. */
    void b(a_2 ad);
}
