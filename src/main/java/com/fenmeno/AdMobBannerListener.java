/*
 * Last step of the main screen's banner fallback. FacebookBannerListener attaches it after a
 * Facebook banner error. If AdMob loads, adView is shown; if AdMob also fails, the whole banner
 * placeholder is hidden.
 */
package com.fenmeno;

import android.util.Log;
import android.view.View;

class AdMobBannerListener extends com.google.android.gms.ads.AdListener {

    /**
     * Underlying listener
     */
    final FacebookBannerListener parent;


    /**
     * Class constructor
     *
     * @param parent underlying listener
     */
    AdMobBannerListener(FacebookBannerListener parent) {
        super();

        this.parent = parent;
    }


    @Override
    public void onAdLoaded() {
        Log.v("ADMOB_BANNER_LOADED", "loaded.... ");
        parent.activity.adView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.v("ADMOB_BANNER_ERROR", "banner not loaded - " + MainActivity.errorMessage(errorCode));
        // Hides the whole placeholder, not just adView.
        parent.layout.setVisibility(View.GONE);

        super.onAdFailedToLoad(errorCode);
    }
}
