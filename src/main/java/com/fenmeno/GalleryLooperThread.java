package com.fenmeno;

import android.os.Looper;

// Thread with its own looper that posts image loading to the activity's handler
class GalleryLooperThread extends Thread {
    /**
     * Gallery activity
     */
    final CustomGalleryActivity activity;


    /**
     * Class constructor
     * @param activity gallery activity
     */
    GalleryLooperThread(CustomGalleryActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {

        Looper.prepare();

        // Load images and fill the adapter through the activity's handler
        activity.handler.post(new GalleryLoadRunnable(this));

        // The posted runnable runs on activity.handler's thread, not on this one, so nothing comes to
        // this looper: it is quit at once and loop() returns, ending the thread.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
