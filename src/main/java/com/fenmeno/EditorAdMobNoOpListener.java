package com.fenmeno;

/**
 * Editor AdMob listener whose onAdLoaded() does nothing; other callbacks keep inherited behaviour.
 */
class EditorAdMobNoOpListener extends com.google.android.gms.ads.AdListener {

    /**
     * Editor activity
     */
    final EditorActivity activity;


    /**
     * Class constructor
     *
     * @param activity activity
     */
    EditorAdMobNoOpListener(EditorActivity activity) {
        super();

        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {
        // do nothing
    }
}
