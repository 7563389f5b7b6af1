package com.fenmeno;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.b;
import com.facebook.ads.c;
import com.google.android.gms.ads.f_2;

/**
 * Facebook banner callbacks for the gallery screen. Only the error callback acts; the others are
 * empty.
 */
class BannerAdListener implements c {
   final CustomGalleryActivity activity;
   final RelativeLayout layout;

   BannerAdListener(CustomGalleryActivity activity,
           RelativeLayout layout)
   {
      this.activity = activity;
      this.layout = layout;
   }

    @Override
    public void a(com.facebook.ads.a_2 audienceNetworkAd) {

    }

    // Facebook banner failed: fall back to the AdMob banner.
    @Override
    public void a(com.facebook.ads.a_2 audienceNetworkAd, b adError) {
        this.activity.fbAdView.setVisibility(View.GONE);

        this.activity.adView.setVisibility(View.VISIBLE);

        f_2 requestBuilder = new f_2();
        this.activity.adView.a(requestBuilder.a());

        // This listener is attached only after the fallback request has been made.
        this.activity.adView.setAdListener(new EditorBannerListener(this));
    }

    @Override
    public void b(com.facebook.ads.a_2 audienceNetworkAd) {

    }
}
