/*
 * Handles taps on the editor's shared bgListView; openList decides whether a tap adds a sticker or
 * starts a FilterTask. Before a task starts, it hides mainLayout and photoSortrView and shows
 * progressBar; FilterTask.showResult restores them.
 */
package com.fenmeno;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

class EditorItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    EditorItemClickListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // openList decides what a tap means: 2 sticker, 0 mode, 1 layout, 3 filter or texture.
        // Any other value only triggers showInterstitialOnAction.
        if (activity.openList == 2) {
            // Stickers are drawables named pin1, pin2 and so on, so position 0 looks up pin1.
            // getIdentifier returns 0 when no such drawable exists, and the tap then adds nothing.
            int resID = activity.getResources().getIdentifier("pin" + String.valueOf(position + 1), "drawable", activity.getPackageName());
            if (resID > 0)
                activity.photoSortrView.addSticker(resID, true);
        } else if (activity.openList == 0) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortrView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // Wraps around modeCells, which must not be empty: 5 modes and position 7 give
            // index 2.
            activity.currentModeIndex = (position) % (activity.modeCells.size());
            activity.mainLayout.removeAllViews();
            // Cancelling the previous task makes AsyncTask skip its onPostExecute, so an older,
            // slower task cannot overwrite this tap's result.
            if (activity.applyTask != null) activity.applyTask.cancel(true);

            activity.applyTask = new FilterTask(activity);
            // Kind 0 matches no branch in applyFilter, so no background work is done; the returned
            // 0 makes showResult call addCellViews.
            activity.applyTask.execute(0, position);
        } else if (activity.openList == 1) {

            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortrView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.mainLayout.removeAllViews();
            if (activity.applyTask != null) activity.applyTask.cancel(true);

            activity.applyTask = new FilterTask(activity);
            activity.applyTask.execute(1, position);
        } else if (activity.openList == 3) {
            activity.photoSortrView.setBackgroundColor(Color.TRANSPARENT);

            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortrView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);

            // items after the filters are textures
            if (position > Integer.valueOf(activity.getString(R.string.number_of_filter)))
            {
                int resID = activity.getResources().getIdentifier("texture"+String.valueOf(position - Integer.valueOf(activity.getString(R.string.number_of_filter)) ), "drawable", activity.getPackageName());
                if (resID > 0) {
                    activity.photoSortrView.setBackgroundResource(resID);
                }
            }
            if (activity.applyTask != null) activity.applyTask.cancel(true);

            activity.applyTask = new FilterTask(activity);
            // The position is passed on unchanged, so a texture position above number_of_filter
            // makes applyFilter use a plain copy of the original bitmap.
            activity.applyTask.execute(2, position);
        }
        // Runs on every tap, including openList values that change nothing.
        activity.showInterstitialOnAction();


    }
}
