/*
 * Editor dialog button that only dismisses the dialog; unlike EditorDialogFinishListener, it keeps
 * the editor activity open.
 */
package com.fenmeno;

import android.content.DialogInterface;

class EditorDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    EditorDialogDismissListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
