package com.fenmeno;

import android.util.Log;
import android.view.View;

/**
 * Second stage of the editor banner fallback: onAdLoaded() shows adView, and an error code hides
 * the whole placeholder.
 */
class EditorAdMobBannerListener extends com.google.android.gms.ads.AdListener {

    /**
     * Underlying listener
     */
    final EditorFacebookBannerListener parent;


    /**
     * Class constructor
     *
     * @param parent underlying listener
     */
    EditorAdMobBannerListener(EditorFacebookBannerListener parent) {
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
        parent.layout.setVisibility(View.GONE);

        super.onAdFailedToLoad(errorCode);
    }
}
