/*
 * Acts on the pick in the save dialog. Item 0 saves the edited image. Item 1 saves it and hands
 * the file to a crop activity; when no crop activity exists, it sets the wallpaper directly from a
 * capture of saveContainer. Both items call prepareForSave, show and hide the progress view around
 * the save, show a toast, set finishOnBack and trigger the interstitial. The dialog is dismissed
 * for any item.
 */
package com.fenmeno;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

import java.io.File;
import java.io.IOException;

class SaveChoiceClickListener implements android.content.DialogInterface.OnClickListener {

    final SaveOptionsClickListener options;

    SaveChoiceClickListener(SaveOptionsClickListener options) {
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        File croppedImage;

        switch (item) {
            case 0:
                options.activity.photoSortrView.prepareForSave();
                options.activity.progressView.setVisibility(View.VISIBLE);
                options.activity.saveImage(false);
                options.activity.progressView.setVisibility(View.GONE);

                Toast.makeText(options.activity, options.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                options.activity.finishOnBack = true;

                options.activity.showInterstitialOnAction();
                break;

            case 1:
                options.activity.photoSortrView.prepareForSave();
                options.activity.progressView.setVisibility(View.VISIBLE);

                System.gc();

                try {
                    croppedImage = options.activity.saveImage(false);
                    // Asks for an 1100x1100 crop at a 1:1 ratio, since aspectX and aspectY are
                    // equal. The cropped JPEG is written to the activity's background URI, and the
                    // result comes back under CROP_REQUEST.
                    Intent localIntent = new Intent("com.android.camera.action.CROP");
                    localIntent.setDataAndType(Uri.fromFile(croppedImage), "image/*");
                    localIntent.putExtra("crop", "true");
                    localIntent.putExtra("outputX", 1100);
                    localIntent.putExtra("outputY", 1100);
                    localIntent.putExtra("aspectX", 1100);
                    localIntent.putExtra("aspectY", 1100);
                    localIntent.putExtra("output", options.activity.getBackgroundUri());
                    localIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // The toast and interstitial below run as soon as the crop screen is launched,
                    // not after it returns.
                    options.activity.startActivityForResult(localIntent, EditorActivity.CROP_REQUEST);
                } catch (ActivityNotFoundException noCropActivity) {
                    // No crop activity available: set the wallpaper directly.
                    options.activity.saveBitmap = options.activity.captureView(options.activity.saveContainer);

                    try {
                        // The capture is stretched to exactly the display width and height without
                        // keeping its aspect ratio, and with filtering off. An IOException from
                        // the wallpaper manager is only logged.
                        options.activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(options.activity.saveBitmap, options.activity.displayMetrics.widthPixels, options.activity.displayMetrics.heightPixels, false));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Recycled and cleared after use; the null check covers a capture that
                    // returned null.
                    if (options.activity.saveBitmap != null) {
                        options.activity.saveBitmap.recycle();
                        options.activity.saveBitmap = null;
                    }
                }

                options.activity.progressView.setVisibility(View.GONE);

                Toast.makeText(options.activity, options.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                options.activity.finishOnBack = true;

                options.activity.showInterstitialOnAction();
                break;

        }

        // Dismissal happens for any item, including indices other than 0 and 1.
        dialog.dismiss();

    }

}
