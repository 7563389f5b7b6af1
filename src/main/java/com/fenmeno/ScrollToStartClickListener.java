/*
 * Brings back the editor's main controls, posts a runnable that restores the tab strip scroll, and
 * offers an interstitial.
 */
package com.fenmeno;

import android.view.View;

class ScrollToStartClickListener implements View.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    ScrollToStartClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.mainScreenShown = true;
        activity.showMainControls();

        // Posted rather than run at once, so the scroll happens after the current UI work from
        // showMainControls.
        activity.horizontalScroll.post(new ScrollToStartRunnable(this));
        activity.showInterstitialOnAction();
    }
}
