/*
 * Runnable posted by ScrollToStartClickListener; it scrolls horizontalScroll to the activity's
 * saved scrollOffset, the position recorded when a tab opened.
 */
package com.fenmeno;

class ScrollToStartRunnable implements Runnable {

    /**
     * Controlling listener
     */
    final ScrollToStartClickListener listener;


    /**
     * Class constructor
     * @param listener controlling listener
     */
    ScrollToStartRunnable(ScrollToStartClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.activity.horizontalScroll.scrollTo(listener.activity.scrollOffset, 0);
    }
}
