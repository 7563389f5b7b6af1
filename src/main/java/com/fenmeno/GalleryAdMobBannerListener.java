/*
 * Shows the host activity's banner once AdMob reports a load; on failure it logs the decoded error
 * and hides the host's holder layout.
 */
package com.fenmeno;

import android.util.Log;
import android.view.View;

/**
 * AdMob banner listener reaching adView and the placeholder through a BannerAdListener host; on an
 * error code it hides the whole placeholder.
 */
class GalleryAdMobBannerListener extends com.google.android.gms.ads.AdListener {

    /**
     * Underlying listener
     */
    final BannerAdListener host;


    /**
     * Class constructor
     *
     * @param host host for this listener
     */
    GalleryAdMobBannerListener(BannerAdListener host) {
        super();

        this.host = host;
    }


    @Override
    public void onAdLoaded() {
        Log.v("ADMOB_BANNER_LOADED", "loaded.... ");
        // host.activity and its adView must already exist when the load completes.
        host.activity.adView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.v("ADMOB_BANNER_ERROR", "banner not loaded - " + MainActivity.errorMessage(errorCode));
        host.layout.setVisibility(View.GONE);

        super.onAdFailedToLoad(errorCode);
    }
}
