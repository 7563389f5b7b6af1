/*
 * Opens the editor's list panel filled with effectsAdapter: it hides save and share, shows
 * bgsContainer and clears mainScreenShown. The list view is looked up again on each click and
 * stored in bgListView, and the stickers listener reuses that same view with a different adapter.
 */
package com.fenmeno;

import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.customComponents.HorizontalListView;

class ShowBackgroundsClickListener implements android.view.View.OnClickListener {

    final EditorActivity activity;

    ShowBackgroundsClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Records the scroll position before the list opens. Uses effectsAdapter with openList 3,
        // and unlike stickers shows no interstitial.
        activity.scrollOffset = activity.horizontalScroll.getScrollX();
        activity.openList = 3;
        activity.closeButton.setImageResource(R.drawable.effect_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.effectsAdapter);
        activity.mainScreenShown = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);

    }

}
