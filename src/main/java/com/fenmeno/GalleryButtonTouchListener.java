/*
 * Touch handler for the main screen's gallery button. Pressing shows the pressed image. Releasing
 * restores the normal image and, if storageState equals the mounted state, opens EditorActivity
 * with camera set to false; otherwise an alert shows the message plus the raw state. Returning
 * true consumes every event, so other actions such as ACTION_MOVE have no effect.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

class GalleryButtonTouchListener implements View.OnTouchListener {

    /**
     * Main activity
     */
    final MainActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    GalleryButtonTouchListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Set button image to normal state
                activity.galleryImage.setImageResource(R.drawable.gallery_btn);

                // Open the editor with a photo from the gallery
                if (activity.storageState.equals(Environment.MEDIA_MOUNTED)) {


                    Intent intentGallery = new Intent(activity, EditorActivity.class);
                    // setPackage limits this explicit intent to the app's own package.
                    intentGallery.setPackage(activity.getPackageName());
                    // The camera extra is false here and true in CameraButtonTouchListener; this
                    // is the only difference in what the two buttons pass.
                    intentGallery.putExtra("camera", false);
                    activity.startActivity(intentGallery);

                } else {
                    // Display alert if storage is not available
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    // The current storageState string is appended, so the user sees which state
                    // blocked access.
                    builder.setMessage(activity.getString(R.string.external_storage_message) + activity.storageState)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new GalleryDialogDismissListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Set button image to pressed state
                activity.galleryImage.setImageResource(R.drawable.gallery_btnsel);

                break;
            }
        }

        return true;
    }
}
