/*
 * Dismisses the dialog on any button, whatever the value of which; the owner reference is kept
 * from construction.
 */
package com.fenmeno;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    final OpenDialogClickListener owner;

    DismissClickListener(OpenDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
