/*
 * Listens to the Facebook banner on the gallery screen and, when it fails, swaps to the AdMob
 * banner the activity already holds. Only the error callback acts; loading and clicks are ignored.
 */
package com.fenmeno;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BannerAdListener implements AdListener {
   final CustomGalleryActivity activity;
   final RelativeLayout layout;

   BannerAdListener(CustomGalleryActivity activity,
           RelativeLayout layout)
   {
      this.activity = activity;
      this.layout = layout;
   }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad audienceNetworkAd) {

    }

    // Facebook banner failed: fall back to the AdMob banner.
    @Override
    public void onError(com.facebook.ads.Ad audienceNetworkAd, AdError adError) {
        this.activity.fbAdView.setVisibility(View.GONE);

        this.activity.adView.setVisibility(View.VISIBLE);

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        this.activity.adView.loadAd(requestBuilder.build());

        // The AdMob listener is set after loadAd has been called, and it receives this listener
        // rather than the activity.
        this.activity.adView.setAdListener(new GalleryAdMobBannerListener(this));
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad audienceNetworkAd) {

    }
}
