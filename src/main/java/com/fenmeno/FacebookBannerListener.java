package com.fenmeno;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.b;
import com.facebook.ads.c;
import com.google.android.gms.ads.f_2;

/**
 * MainActivity banner listener. On the overload taking an error object it falls back to an AdMob
 * banner in adView, and AdMobBannerListener hides layout if that also fails.
 */
class FacebookBannerListener implements c {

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
    public void a(com.facebook.ads.a_2 ad) {
    }


    @Override
    public void a(com.facebook.ads.a_2 ad, b adError) {
        // replace failed Facebook banner with AdMob banner
        activity.fbBannerAd.setVisibility(View.GONE);
        // adView is made visible before its request completes; the whole placeholder is hidden
        // only if AdMob reports an error code.
        activity.adView.setVisibility(View.VISIBLE);

        // create AdMob ad request
        final f_2 adRequest = new f_2();

        // request ad
        activity.adView.a(adRequest.a());

        // set event listeners
        activity.adView.setAdListener(new AdMobBannerListener(this));
    }


    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }
}
