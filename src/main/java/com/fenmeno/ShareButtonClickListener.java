/*
 * Opens the editor's share menu. It clears the sticker selection, then shows a dialog of three
 * targets; a pick goes to ShareChoiceListener and a cancel goes to CancelDialogListener.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    ShareButtonClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Clear the current sticker selection
        activity.photoSortrView.clearSelection();

        // Create share menu
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        CharSequence[] items = {"Facebook", "Twitter", "Instagram"};

        // Checked item -1 means no entry starts selected, so every pick is a fresh tap.
        builder.setSingleChoiceItems(items, -1, new ShareChoiceListener(this));

        AlertDialog existingDialog = builder.create();
        existingDialog.setOnCancelListener(new CancelDialogListener(this));
        existingDialog.show();
    }
}
