/*
 * Editor dialog button that dismisses the dialog and then finishes the editor activity, which
 * closes the editor.
 */
package com.fenmeno;

import android.content.DialogInterface;

class EditorDialogFinishListener implements DialogInterface.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     * @param activity editor activity
     */
    EditorDialogFinishListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
            activity.finish();
    }
}
