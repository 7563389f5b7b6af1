/*
 * Each click builds and shows a new help alert whose only button, OK, is handled by a
 * DismissClickListener given this listener.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.view.View;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

/**
 * Help button: a short alert on how the editor works.
 */
class OpenDialogClickListener implements View.OnClickListener {

    final EditorActivity activity;

    OpenDialogClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setMessage(R.string.help)
                .setPositiveButton(R.string.ok, new DismissClickListener(this)).show();
    }
}
