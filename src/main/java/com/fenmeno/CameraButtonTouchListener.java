package com.fenmeno;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

/**
 * Camera counterpart of GalleryButtonTouchListener: on release it opens EditorActivity with
 * camera=true when MainActivity.hasCamera allows, otherwise it shows an alert.
 */
class CameraButtonTouchListener implements View.OnTouchListener {

    /**
     * Main activity
     */
    final MainActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    CameraButtonTouchListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Set button image to normal state
                activity.cameraImage.setImageResource(R.drawable.camera_btn);

                // Open the editor with a photo from the camera
                if (MainActivity.hasCamera(activity)) {
                    Intent intentCamera = new Intent(activity, EditorActivity.class);
                    intentCamera.putExtra("camera", true);
                    activity.startActivity(intentCamera);
                } else {
                    // Display alert if camera is not available
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Non-cancelable, so the OK button is the only way to close the alert.
                    builder.setMessage(activity.getString(R.string.noCamera))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new CameraDialogDismissListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Set button image to pressed state
                activity.cameraImage.setImageResource(R.drawable.camera_btnsel);

                break;
            }
        }

        // Consuming every event keeps ACTION_UP arriving after ACTION_DOWN and bypasses the view's
        // click listener.
        return true;
    }
}
