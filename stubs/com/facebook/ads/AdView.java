// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the banner view: every load reports "no fill" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    /** With no ad server, the listener set by then hears "no fill". */
    public void loadAd() {
        // Always reports no fill without making a request, unlike the SDK, which fetches an ad
        // over the network.
        AdError.noFill(this);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
