package com.fenmeno;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * MainActivity banner listener. On onError it falls back to an AdMob banner in adView, and
 * AdMobBannerListener hides layout if that also fails.
 */
class FacebookBannerListener implements AdListener {

    /**
     * Main activity
     */
    final MainActivity activity;


    /**
     * Banner placeholder
     */
    final RelativeLayout layout;


    /**
     * Class constructor
     *
     * @param activity     activity
     * @param layout relative layout representing advertisement container
     */
    FacebookBannerListener(MainActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
    }


    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // replace failed Facebook banner with AdMob banner
        activity.fbBannerAd.setVisibility(View.GONE);
        // adView is made visible before its request completes; the whole placeholder is hidden
        // only if AdMob reports an error code.
        activity.adView.setVisibility(View.VISIBLE);

        // create AdMob ad request
        final AdRequest.Builder adRequest = new AdRequest.Builder();

        // request ad
        activity.adView.loadAd(adRequest.build());

        // set event listeners
        activity.adView.setAdListener(new AdMobBannerListener(this));
    }


    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }
}
