/*
 * Calls the editor's showInterstitialOnAction when the save dialog is cancelled, just as finishing
 * a save does.
 */
package com.fenmeno;

import android.content.DialogInterface;

class SaveDialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final SaveOptionsClickListener options;

    SaveDialogCancelListener(SaveOptionsClickListener options) {
        this.options = options;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        options.activity.showInterstitialOnAction();

    }

}
