/*
 * Handles the mode tab. It saves the tab strip's scroll position, sets openList to 0 and points
 * the shared bgListView at the mode list. It then hides save and share, shows the picker panel
 * bgsContainer and offers an interstitial.
 */
package com.fenmeno;

import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.customComponents.HorizontalListView;

class BackgroundTabClickListener implements View.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    BackgroundTabClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Saved so ScrollRestoreRunnable can later scroll horizontalScroll back to this spot.
        activity.scrollOffset = activity.horizontalScroll.getScrollX();
        // With openList 0, EditorItemClickListener treats taps as mode picks and runs FilterTask
        // with kind 0.
        activity.openList = 0;
        activity.closeButton.setImageResource(R.drawable.mode_btn);
        // Every tab reuses this one list, so its adapter alone decides what it shows.
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.modesAdapter);
        activity.mainScreenShown = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.showInterstitialOnAction();
    }
}
