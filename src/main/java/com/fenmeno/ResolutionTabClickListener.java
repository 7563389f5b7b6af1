/*
 * Handles the proportions tab. It saves the tab strip's scroll position, points the shared
 * bgListView at proportionsAdapter and swaps the close button image. It then hides save and share,
 * shows the picker panel and offers an interstitial.
 */
package com.fenmeno;

import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.customComponents.HorizontalListView;

class ResolutionTabClickListener implements View.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    ResolutionTabClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.scrollOffset = activity.horizontalScroll.getScrollX();
        // With openList 1, EditorItemClickListener runs FilterTask kind 1, rebuilding the canvas
        // at the tapped proportions.
        activity.openList = 1;
        activity.closeButton.setImageResource(R.drawable.reso_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.proportionsAdapter);
        // mainScreenShown false marks the picker as open; ScrollToStartClickListener sets it back
        // to true when the main controls return.
        activity.mainScreenShown = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.showInterstitialOnAction();
    }
}
