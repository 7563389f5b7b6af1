/*
 * OK-button handler for the no-camera alert from CameraButtonTouchListener; pressing it only
 * dismisses the dialog and leaves the main screen as it was.
 */
package com.fenmeno;

import android.content.DialogInterface;

class CameraDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Underlying listener
     */
    final CameraButtonTouchListener listener;


    /**
     * Class constructor
     *
     * @param listener underlying listener
     */
    CameraDialogDismissListener(CameraButtonTouchListener listener) {
        super();

        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
