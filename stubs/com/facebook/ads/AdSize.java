// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type holds the banner sizes.
package com.facebook.ads;

/**
 * Only two banner heights, unlike the SDK, which also has RECTANGLE_HEIGHT_250.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90);

    /** Height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
