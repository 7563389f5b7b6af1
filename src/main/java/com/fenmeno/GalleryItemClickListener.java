/*
 * Item click handler for the multi-select gallery grid. Each tap flips the tapped item's selection
 * in galleryAdapter, which GalleryDoneTouchListener later reads through getSelectedItems.
 */
package com.fenmeno;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Gallery activity
     */
    final CustomGalleryActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    GalleryItemClickListener(CustomGalleryActivity activity) {
        super();

        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.galleryAdapter.toggleSelection(view, position);
    }
}
