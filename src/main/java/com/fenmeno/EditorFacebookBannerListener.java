package com.fenmeno;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Editor counterpart of FacebookBannerListener. On onError it hides facebookBanner and requests
 * adView, and EditorAdMobBannerListener hides layout if AdMob reports an error code.
 */
class EditorFacebookBannerListener implements AdListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Banner placeholder
     */
    final RelativeLayout layout;


    /**
     * Class constructor
     *
     * @param activity activity
     * @param layout   relative layout for embedding ad
     */
    EditorFacebookBannerListener(EditorActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // do nothing
    }


    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // replace failed Facebook banner with AdMob banner
        activity.facebookBanner.setVisibility(View.GONE);
        // Shown before the request completes, so the banner space stays reserved while AdMob
        // loads.
        activity.adView.setVisibility(View.VISIBLE);

        // create AdMob ad request
        final AdRequest.Builder adRequest = new AdRequest.Builder();

        // request ad
        activity.adView.loadAd(adRequest.build());

        // set event listeners
        activity.adView.setAdListener(new EditorAdMobBannerListener(this));
    }


    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // do nothing
    }
}
