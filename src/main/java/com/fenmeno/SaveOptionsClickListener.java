/*
 * Opens the two-option save dialog. The order of saveOptions fixes the indices
 * SaveChoiceClickListener switches on: 0 saves to the gallery and 1 sets the wallpaper. Nothing
 * starts checked (-1), so the first tap makes the choice, and cancelling goes to
 * SaveDialogCancelListener.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

class SaveOptionsClickListener implements android.view.View.OnClickListener {

    final EditorActivity activity;

    SaveOptionsClickListener(EditorActivity activity) {
        this.activity=  activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        CharSequence saveOptions[] = new CharSequence[] {this.activity.getResources().getString(R.string.saveToGalery), this.activity.getResources().getString(R.string.setAsWp)};

        dialogBuilder.setSingleChoiceItems(saveOptions, -1, new SaveChoiceClickListener(this));

        AlertDialog saveDialog = dialogBuilder.create();
        saveDialog.setOnCancelListener(new SaveDialogCancelListener(this));
        saveDialog.show();
    }

}
