// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the banner view, inflated from layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener set by then hears error code 3, "no fill". */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is fetched, unlike the SDK's loadAd.
        AdRequest.noFill(this);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
