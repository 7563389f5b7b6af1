/*
 * Done button of CustomGalleryActivity in multi-select mode. On release, it returns the selected
 * items to the caller and closes, or shows a toast if nothing is selected. Only ACTION_UP acts,
 * but every event is consumed by returning true.
 */
package com.fenmeno;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.gallery.GalleryItem;

import java.util.ArrayList;

class GalleryDoneTouchListener implements View.OnTouchListener {

    /**
     * Gallery activity
     */
    final CustomGalleryActivity activity;


    /**
     * Class constructor;
     *
     * @param activity activity
     */
    GalleryDoneTouchListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Get image file paths of selected images
                if (activity.galleryAdapter.getSelectedCount() > 0) {
                    ArrayList<GalleryItem> selectedItems = activity.galleryAdapter.getSelectedItems();
                    // The two arrays are parallel: index i of each array describes the same
                    // selected item, in getSelectedItems order.
                    String allpath[] = new String[selectedItems.size()];
                    boolean allBoolean[] = new boolean[selectedItems.size()];
                    for (int i = 0; i < allpath.length; i++) {
                        allpath[i] = selectedItems.get(i).path;
                        allBoolean[i] = selectedItems.get(i).isOnSdCard;
                    }

                    // Return the selected image file path to calling activity
                    Intent allInt = new Intent().putExtra("all_path", allpath).putExtra("all_bolean", allBoolean);
                    // setResult must come before finish so the result reaches the activity that
                    // started this one for a result.
                    activity.setResult(Activity.RESULT_OK, allInt);
                    activity.finish();
                } else {
                    // Display alert if no images were selected
                    Toast toast = Toast.makeText(activity, activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT);
                    toast.show();
                }

                break;
            }
        }

        return true;
    }
}
