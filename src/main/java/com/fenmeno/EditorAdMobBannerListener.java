package com.fenmeno;

import android.util.Log;
import android.view.View;

/**
 * Second stage of the editor banner fallback: a() shows adView, and an error code hides the whole
 * placeholder.
 */
class EditorAdMobBannerListener extends com.google.android.gms.ads.a_2 {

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
    public void a() {
        Log.v("ADMOB_BANNER_LOADED", "loaded.... ");
        parent.activity.adView.setVisibility(View.VISIBLE);
    }


    @Override
    public void a(int errorCode) {
        Log.v("ADMOB_BANNER_ERROR", "banner not loaded - " + MainActivity.errorMessage(errorCode));
        parent.layout.setVisibility(View.GONE);

        super.a(errorCode);
    }
}
