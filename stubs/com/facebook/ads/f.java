// Stand-in for the Facebook Audience Network SDK (not rebuilt here): no ad server exists, so
// nothing ever loads. This type is the banner view: every load reports "no fill" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class f extends View implements a_2 {

    c listener;

    public f(Context context, String placementId, e size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    /** Loads an ad: with no ad server, the listener set by then hears "no fill". */
    public void a() {
        b.noFill(this);
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }
}
