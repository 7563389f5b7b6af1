package com.fenmeno;

class ScrollToZeroRunnable implements Runnable {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    ScrollToZeroRunnable(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Reads bgListView at run time, so whichever list is assigned then is reset.
        activity.bgListView.scrollTo(0);
    }
}
