/*
 * Handles a tap in the share menu. The tapped index picks a target package, and if that app
 * accepts an image/jpeg ACTION_SEND, the editor canvas is written to a temporary file and sent to
 * it; otherwise an alert says the app is missing. Either way the menu closes and the editor may
 * start an interstitial.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

/**
 * Share menu choice: sends the picture with ACTION_SEND to the chosen app, or tells that the app
 * is missing.
 */
class ShareChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Packages in the order of the share menu: Facebook, Twitter, Instagram
     */
    static final String[] PACKAGES = {"com.facebook.katana", "com.twitter.android", "com.instagram.android"};

    final ShareButtonClickListener listener;

    ShareChoiceListener(ShareButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        EditorActivity activity = listener.activity;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // item indexes PACKAGES directly, so the menu must list exactly these three entries in
        // this order.
        share.setPackage(PACKAGES[item]);

        // Checked before saving, so no temporary file is written when no activity would receive
        // it.
        if (share.resolveActivity(activity.getPackageManager()) != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.saveImage(true)));
            activity.startActivity(share);
        } else {
            new AlertDialog.Builder(activity).setMessage(R.string.appMissing)
                    .setPositiveButton(R.string.ok, new EditorDialogDismissListener(activity)).show();
        }

        dialog.dismiss();
        activity.showInterstitialOnAction();
    }
}
