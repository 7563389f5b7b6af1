package com.fenmeno;

import android.content.DialogInterface;

/**
 * OK handler of the storage alert; dismissing the dialog is its only action.
 */
class GalleryDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Underlying listener
     */
    final GalleryButtonTouchListener listener;

    GalleryDialogDismissListener(GalleryButtonTouchListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
