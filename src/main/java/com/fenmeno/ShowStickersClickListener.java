/*
 * Opens the same list panel as the backgrounds listener, but with stickersAdapter, openList 2 and
 * the sticker icon on the close button. Because both listeners replace the adapter on the shared
 * bgListView, whichever ran last decides what the list shows. The interstitial is triggered only
 * after the panel is visible.
 */
package com.fenmeno;

import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.customComponents.HorizontalListView;

class ShowStickersClickListener implements android.view.View.OnClickListener {

    final EditorActivity activity;

    ShowStickersClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Same steps as showing backgrounds, but with stickersAdapter and openList 2, and it also
        // triggers the interstitial.
        activity.scrollOffset = activity.horizontalScroll.getScrollX();
        activity.openList = 2;
        activity.closeButton.setImageResource(R.drawable.sticker_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.stickersAdapter);
        activity.mainScreenShown = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.showInterstitialOnAction();

    }

}
