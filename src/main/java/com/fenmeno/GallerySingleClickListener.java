/*
 * Single-pick gallery click handler. A tap returns the tapped item's path and isOnSdCard flag as
 * single_path and single_isOnSdCard, then closes the gallery, with no separate selection step.
 */
package com.fenmeno;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmeno.gallery.GalleryItem;

class GallerySingleClickListener implements AdapterView.OnItemClickListener {

    /**
     * Gallery activity
     */
    final CustomGalleryActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    GallerySingleClickListener(CustomGalleryActivity activity) {
        super();

        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Send path of the selected image to calling activity
        GalleryItem selectedItem = activity.galleryAdapter.getGalleryItem(position);
        Intent singleInt = new Intent()
                .putExtra("single_path", selectedItem.path)
                .putExtra("single_isOnSdCard", selectedItem.isOnSdCard);

        // The result is set before finish so the starting activity receives it; position indexes
        // galleryAdapter directly.
        activity.setResult(Activity.RESULT_OK, singleInt);
        activity.finish();
    }
}
