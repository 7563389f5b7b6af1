// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the ad that listeners receive.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares destroy().
 */
public interface Ad {
}
