/*
 * Forwards a tap to the editor's photoSortrView.apply(), and does nothing while that view is still
 * null.
 */
package com.fenmeno;

import android.view.View;

class ApplyClickListener implements android.view.View.OnClickListener {

    final EditorActivity activity;

    ApplyClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoSortrView != null)
            activity.photoSortrView.apply();

    }

}
