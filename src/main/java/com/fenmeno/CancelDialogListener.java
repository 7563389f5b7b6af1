/*
 * When its dialog is cancelled, reaches the activity through the owning ShareButtonClickListener
 * and calls showInterstitialOnAction on it.
 */
package com.fenmeno;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnCancelListener {

    final ShareButtonClickListener shareListener;

    CancelDialogListener(ShareButtonClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        shareListener.activity.showInterstitialOnAction();

    }

}
