// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server exists, so every load
// fails with "no fill". This type is the banner view, inflated from layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: the listener set by then hears error code 3, "no fill". */
    public void a(AdRequest request) {
        AdRequest.noFill(this);
    }

    /** Pauses the view. */
    public void b() {
    }

    /** Resumes the view. */
    public void c() {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}
