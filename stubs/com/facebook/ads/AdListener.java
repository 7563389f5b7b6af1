// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the ad listener.
package com.facebook.ads;

/**
 * Lacks the SDK's onLoggingImpression callback.
 */
public interface AdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);
}
