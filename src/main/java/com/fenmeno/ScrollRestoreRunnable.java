/*
 * Scrolls the editor's horizontalScroll back to the scrollOffset saved when a tab was opened, at
 * vertical offset 0.
 */
package com.fenmeno;

class ScrollRestoreRunnable implements Runnable {
    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity editor activity
     */
    ScrollRestoreRunnable(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.horizontalScroll.scrollTo(activity.scrollOffset,0);
    }
}
