/*
 * Start screen that shows a title image with gallery and camera buttons, and runs banner and
 * interstitial ads. onCreate checks connectivity once into connected, which gates the Facebook
 * interstitial loads, and sets up the interstitials before the banner. The three images start
 * invisible and are sized and revealed in onWindowFocusChanged, once the window has real
 * dimensions. The flags interstitialShown and backPressed limit the Facebook interstitial to a
 * single load attempt per instance, and onResume clears backPressed. Static helpers such as
 * getScreenDiagonal are shared with other screens.
 */
package com.fenmeno;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

import external.sdk.startup.hook.StartupHook;

public class MainActivity extends Activity {

    ImageView titleImage;
    ImageView galleryImage;
    ImageView cameraImage;
    LinearLayout bottomContainer;

    String storageState;

    AdView adView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    com.facebook.ads.AdView fbBannerAd;
    com.facebook.ads.InterstitialAd fbInterstitialPreload;
    com.facebook.ads.InterstitialAd fbInterstitialAd;

    boolean connected;
    boolean interstitialShown = false;
    boolean backPressed = false;

    // Screen diagonal in inches.
    public static double getScreenDiagonal(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        double x = Math.pow((double) metrics.widthPixels / metrics.densityDpi, 2);
        double y = Math.pow((double) metrics.heightPixels / metrics.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);
        return screenInches;
    }

    /**
     * Counter behind nextId; the first call returns 1.
     */
    public static int counter = 0;

    public static int nextId() {
        counter++;
        return counter;
    }

    /**
     * Maps codes 0 to 3 to text, and any other code gives an empty string.
     */
    public static String errorMessage(int error) {
        String m = "";

        switch (error) {
            case 3:
                m = "No fill";
                break;

            case 2:
                m = "Network Error";
                break;

            case 1:
                m = "Invalid request";
                break;

            case 0:
                m = "Internal error";
                break;
        }

        return m;
    }

    /**
     * True only when there is an active network and it reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * The AdMob view starts hidden. The Facebook banner's listener receives this activity and the
     * holder layout after loadAd has been called.
     */
    void setupBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fbBanner),
                getScreenDiagonal(getApplicationContext()) >= 6.0 ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        RelativeLayout rlAdViewHolder = (RelativeLayout) findViewById(R.id.rlAdViewHolder);
        rlAdViewHolder.addView(fbBannerAd);
        fbBannerAd.loadAd();

        fbBannerAd.setAdListener(new FacebookBannerListener(this, rlAdViewHolder));
    }

    void setupInterstitialAd() {
        // The AdMob interstitial is requested whatever connected says, and its listener is set
        // after loadAd.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.addMobInterstitialAd));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdMobNoOpListener(this));

        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbInterstitial));

        // interstitialShown is set before loading, so it stays true even if the load fails, and a
        // later call loads nothing.
        if (connected && !backPressed && !interstitialShown) {
            interstitialShown = true;

            fbInterstitialAd.loadAd();
            fbInterstitialAd.setAdListener(new FacebookInterstitialListener(this));
        }

        // A separate Facebook interstitial is preloaded when online, for onBackPressed to show.
        fbInterstitialPreload = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbInterstitial));

        if (connected) {
            fbInterstitialPreload.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;

        // Shows the preloaded ad only if it has finished loading; otherwise back goes ahead with
        // no ad.
        if (fbInterstitialPreload != null && fbInterstitialPreload.isAdLoaded()) {
            fbInterstitialPreload.show();
        }

        finish();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.main_activity);

        // setupInterstitialAd reads connected, so connectivity has to be checked before it runs.
        connected = isNetworkAvailable(getApplicationContext());
        setupInterstitialAd();
        setupBannerAd();

        this.storageState = Environment.getExternalStorageState();
        this.titleImage = (ImageView) this.findViewById(R.id.titleI);
        // The images stay invisible until onWindowFocusChanged has sized them.
        this.titleImage.setVisibility(View.INVISIBLE);
        this.galleryImage = (ImageView) this.findViewById(R.id.galeryI);
        this.galleryImage.setVisibility(View.INVISIBLE);
        this.cameraImage = (ImageView) this.findViewById(R.id.cameraI);
        this.cameraImage.setVisibility(View.INVISIBLE);
        this.bottomContainer = (LinearLayout) this.findViewById(R.id.bottomContainerL);
        this.galleryImage.setOnTouchListener(new GalleryButtonTouchListener(this));
        this.cameraImage.setOnTouchListener(new CameraButtonTouchListener(this));

        StartupHook.attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        backPressed = false;

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, so returning from a dialog recomputes the same layout.
        if (hasFocus) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float width = displaymetrics.widthPixels;
            float height = displaymetrics.heightPixels;

            this.titleImage.setVisibility(View.VISIBLE);
            this.galleryImage.setVisibility(View.VISIBLE);
            this.cameraImage.setVisibility(View.VISIBLE);
            // Title image keeps its 720x920 aspect ratio at full screen width.
            int topHeight = (int) ((width / 720.0F) * 920.0F);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams((int) width, topHeight);
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            this.titleImage.setLayoutParams(titleLayoutParams);
            // Centre the buttons vertically in the space below the title.
            int bottomMargin = (int) ((height - topHeight) / 2.0F) - this.galleryImage.getHeight() / 2;
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            // A margin of zero or less, when the title fills the screen, leaves the container
            // flush with the bottom.
            if (bottomMargin > 0) {
                bottomLayoutParams.setMargins(0, 0, 0, bottomMargin);
            }

            this.bottomContainer.setLayoutParams(bottomLayoutParams);
        }

        super.onWindowFocusChanged(hasFocus);
    }

}
