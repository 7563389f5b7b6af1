package com.fenmeno;

// Runnable that loads images and sets resulting list to the Gallery Adapter
class GalleryLoadRunnable implements Runnable {
    /**
     * Underlying looper thread
     */
    final GalleryLooperThread thread;


    /**
     * Class constructor
     * @param thread underlying looper thread
     */
    GalleryLoadRunnable(GalleryLooperThread thread) {
        this.thread = thread;
    }


    @Override
    public void run() {
        // Items are set first so updateEmptyView sees the new list; both run on activity.handler's
        // thread.
        thread.activity.galleryAdapter.setItems(thread.activity.loadImages());
        thread.activity.updateEmptyView();
    }
}
