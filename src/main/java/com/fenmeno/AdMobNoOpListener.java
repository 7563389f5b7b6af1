package com.fenmeno;

/**
 * AdMob listener for MainActivity whose onAdLoaded() is empty; other callbacks keep inherited
 * behaviour.
 */
class AdMobNoOpListener extends com.google.android.gms.ads.AdListener {

    /**
     * Main activity
     */
    final MainActivity activity;


    /**
     * Class constructor
     *
     * @param activity main activity
     */
    AdMobNoOpListener(MainActivity activity) {
        super();

        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {
        // do nothing
    }
}
