/*
 * Background work for the editor's list taps. EditorItemClickListener starts it with a kind and a
 * position; doInBackground hands them to applyFilter, and onPostExecute passes the returned kind
 * to showResult on the UI thread. Kind 1 writes marginDp, canvasWidth and canvasHeight on the
 * activity and calls buildLayoutCells. Kind 2 writes scaledBitmap from originalBitmap, and any
 * other kind does nothing. These activity fields are shared state: the task writes them off the UI
 * thread, and showResult then rebuilds or refreshes the cell views from them. For that reason, the
 * caller hides the views and cancels any earlier task before starting a new one.
 */
package com.fenmeno;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import cn.Ragnarok.BitmapFilter;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.filters.ImageFilters;

/**
 * AsyncTask that rebuilds the photo layout or applies an image filter to the photo
 */
class FilterTask extends AsyncTask<Integer, Number, Integer> {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    FilterTask(EditorActivity activity) {
        super();

        this.activity = activity;
    }


    @Override
    protected Integer doInBackground(Integer... params) {
        // params is expected to hold two values, kind then position; with any other count,
        // applyFilter skips all work and returns params[0].
        return applyFilter(params);
    }


    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread, and AsyncTask skips it once the task is cancelled, so a replaced
        // task never touches the views.
        showResult(result);
    }


    /**
     * Makes changes in the editor activity according to result of this task
     *
     * @param result kind of the finished task
     */
    protected void showResult(Integer result) {
        // Kind 2 changes only the bitmap, so the existing cells are refreshed; any other result,
        // such as 0 or 1, adds the cells again.
        if (result == 2) {
            activity.updateCellViews();
        } else
            activity.addCellViews();

        // Undoes the hiding EditorItemClickListener did before starting the task.
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.photoSortrView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Rebuilds the layout (kind 1) or applies a filter (kind 2) of the passed index to the photo
     *
     * @param params array of parameters: kind of task and index
     * @return kind of task, or 0 if the task was cancelled while building the layout
     */
    protected Integer applyFilter(Integer... params) {
        // proportions of the canvas for the chosen layout
        int h = 3, w = 1;

        // Kind 1 reads params[1] as a layout index and kind 2 reads it as a filter index; both are
        // list positions from EditorItemClickListener.
        if (params.length == 2) {
            if (params[0] == 1) {
                // Each cancellation check returns early, so a cancelled task stops before writing
                // more activity fields or building cells.
                if (isCancelled()) return 0;

                // Layouts 0 to 4 use the full width with no margin; 5 to 8 reserve marginDp scaled
                // by densityScale.
                switch (params[1]) {
                    case 0:
                        h = 1;
                        w = 1;
                        activity.marginDp = 0;
                        break;
                    // w is the height share and h the width share, since canvasHeight =
                    // canvasWidth * w / h. Layout 1 (h 4, w 3) gives a height three quarters of
                    // the width, and layout 4 (h 2, w 1) gives half.
                    case 1:
                        h = 4;
                        w = 3;
                        activity.marginDp = 0;
                        break;
                    case 2:
                        h = 3;
                        w = 2;
                        activity.marginDp = 0;
                        break;
                    case 3:
                        h = 5;
                        w = 3;
                        activity.marginDp = 0;
                        break;
                    case 4:
                        h = 2;
                        w = 1;
                        activity.marginDp = 0;
                        break;
                    // Layouts 5 to 8 mirror layouts 1 to 4 with h and w exchanged, giving canvases
                    // taller than they are wide.
                    case 5:
                        h = 3;
                        w = 4;
                        activity.marginDp = 20;
                        break;
                    case 6:
                        h = 2;
                        w = 3;
                        activity.marginDp = 20;
                        break;
                    case 7:
                        h = 3;
                        w = 5;
                        activity.marginDp = 20;
                        break;
                    case 8:
                        h = 1;
                        w = 2;
                        activity.marginDp = 20;
                        break;
                    // An index outside 0 to 8 sets both shares to 0 and keeps the previous
                    // marginDp.
                    default:
                        h = 0;
                        w = 0;
                        break;
                }

                // Margin rounds to the nearest pixel. Example: widthPixels 1080, marginDp 20,
                // densityScale 3 give margin 60 and width 1020; layout 5 (h 3, w 4) then gives
                // height 1020 * 4 / 3 = 1360.
                activity.canvasWidth = activity.displayMetrics.widthPixels - (int) (activity.marginDp * activity.densityScale + 0.5f);
                // Multiplying before dividing keeps precision, and integer division truncates.
                // Example: width 1080 with layout 2 (h 3, w 2) gives 1080 * 2 / 3 = 720.
                activity.canvasHeight = activity.canvasWidth * w / h;

                // If the canvas would be taller than the container height minus the same margin,
                // the height is capped and the width is recomputed from the cap, keeping the
                // ratio. Example: container 1500, margin 60, layout 8 (h 1, w 2). Width 1020 gives
                // height 2040, which exceeds 1440, so the height becomes 1440 and the width 1440 *
                // 1 / 2 = 720.
                if (activity.canvasHeight > activity.mainContainer.getHeight() - (int) (activity.marginDp * activity.densityScale + 0.5f)) {
                    activity.canvasHeight = activity.mainContainer.getHeight() - (int) (activity.marginDp * activity.densityScale + 0.5f);
                    activity.canvasWidth = activity.canvasHeight * h / w;
                }

                if (isCancelled()) return 0;

                // Builds cells from the canvas size just computed, so it must come after that
                // computation.
                activity.buildLayoutCells();
                if (isCancelled()) return 0;

                // Returns 1, so showResult rebuilds the cell views with addCellViews.
                return params[0];
            } else if (params[0] == 2) {
                // Indices above number_of_filter are textures and get an unfiltered copy. Indices
                // at or below it each pick one fixed filter, and an index with no case also gets a
                // copy.
                if (params[1] <= Integer.valueOf(activity.getString(R.string.number_of_filter))) {
                    switch (params[1]) {
                        case 0:
                            // Index 0 applies no filter; it only runs createBitmap on the
                            // original, like the default case.
                            activity.scaledBitmap = Bitmap.createBitmap(activity.originalBitmap);
                            break;
                        case 1:
                            activity.scaledBitmap = ImageFilters.grayscale(activity.originalBitmap);
                            break;
                        case 2:
                            activity.scaledBitmap = ImageFilters.adjustHue(activity.originalBitmap, 80.0);
                            break;
                        case 3:
                            activity.scaledBitmap = BitmapFilter.changeStyle(activity.originalBitmap, BitmapFilter.SKETCH_STYLE);
                            break;
                        case 4:
                            activity.scaledBitmap = ImageFilters.invert(activity.originalBitmap);
                            break;
                        case 5:
                            activity.scaledBitmap = ImageFilters.emboss(activity.originalBitmap);
                            break;
                        case 6:
                            activity.scaledBitmap = ImageFilters.adjustGamma(activity.originalBitmap, 0.5, 0.5, 0.5);
                            break;
                        case 7:
                            activity.scaledBitmap = ImageFilters.adjustColorBalance(activity.originalBitmap, 0.6, 0.6, 0.6);
                            break;
                        case 8:
                            activity.scaledBitmap = ImageFilters.reduceColorDepth(activity.originalBitmap, 5);
                            break;
                        case 9:
                            activity.scaledBitmap = ImageFilters.tint(activity.originalBitmap, activity.getResources().getColor(R.color.Beige));
                            break;
                        case 10:
                            activity.scaledBitmap = ImageFilters.tint(activity.originalBitmap, activity.getResources().getColor(R.color.Bisque));
                            break;
                        case 11:
                            activity.scaledBitmap = ImageFilters.tint(activity.originalBitmap, activity.getResources().getColor(R.color.DarkSeaGreen));
                            break;
                        case 12:
                            activity.scaledBitmap = ImageFilters.tint(activity.originalBitmap, activity.getResources().getColor(R.color.BurlyWood));
                            break;
                        case 13:
                            activity.scaledBitmap = ImageFilters.tint(activity.originalBitmap, activity.getResources().getColor(R.color.DarkKhaki));
                            break;
                        case 14:
                            activity.scaledBitmap = ImageFilters.blur(activity.originalBitmap, 2, 0.5f);
                            break;
                        case 15:
                            activity.scaledBitmap = ImageFilters.adjustBrightness(activity.originalBitmap, 50);
                            break;
                        case 16:
                            activity.scaledBitmap = ImageFilters.blur(activity.originalBitmap, 3, 6.7f);
                            break;
                        case 17:
                            activity.scaledBitmap = ImageFilters.sepiaToning(activity.originalBitmap, 1, 100.0, 80.0, 200.0);
                            break;
                        case 18:
                            activity.scaledBitmap = ImageFilters.engrave(activity.originalBitmap);
                            break;
                        case 19:
                            activity.scaledBitmap = ImageFilters.sketch(activity.originalBitmap);
                            break;
                        case 20:
                            activity.scaledBitmap = BitmapFilter.changeStyle(activity.originalBitmap, BitmapFilter.TV_STYLE);
                            break;
                        default:
                            activity.scaledBitmap = Bitmap.createBitmap(activity.originalBitmap);
                            break;
                    }
                } else {
                    activity.scaledBitmap = Bitmap.createBitmap(activity.originalBitmap);
                }
            }
        }

        // Kind 2, and any kind other than 1, ends here and is returned unchanged; kind 2 makes
        // showResult call updateCellViews.
        return params[0];
    }
}
