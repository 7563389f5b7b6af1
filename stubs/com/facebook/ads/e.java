// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type holds the banner sizes.
package com.facebook.ads;

public enum e {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
