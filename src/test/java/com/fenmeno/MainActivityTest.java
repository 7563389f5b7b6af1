/*
 * Drives MainActivity through Robolectric. Each test starts it with start(), sets storage state or
 * the camera feature, and presses buttons with synthetic touches. It then checks the pressed-state
 * images, the next started activity and the alert dialogs. Ad checks rely on the stub SDKs, whose
 * loads always fail with no fill on the main looper, so both banners have failed by the time
 * start() has drained the looper. LoadedInterstitial replaces the stub interstitial so the branch
 * where an ad has loaded can be tested.
 */
package com.fenmeno;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Creates, starts and resumes the activity, gives it focus, and then runs everything queued on
     * the main looper, including the stub ads' no-fill callbacks, so tests see the settled state.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Goes through dispatchTouchEvent, so an OnTouchListener set on the view receives the event;
     * the point (1,1) lies inside any non-empty view.
     */
    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /**
     * Reads back which drawable resource Robolectric recorded for the image, so tests can tell the
     * pressed and plain button images apart.
     */
    static int imageResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleryButtonOpensEditorWhenStorageIsMounted() {
        // The gallery path depends on this state; the next test uses MEDIA_UNMOUNTED to reach the
        // dialog instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start();
        // ACTION_DOWN switches to the selected image and ACTION_UP restores the plain one; the
        // release, not the press, starts the editor.
        touch(activity.galleryImage, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.gallery_btnsel, imageResource(activity.galleryImage));
        touch(activity.galleryImage, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.gallery_btn, imageResource(activity.galleryImage));

        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns null unless another activity was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        // The default of true makes the assertion fail when the extra is missing, so the editor
        // must be told camera=false explicitly.
        assertFalse(started.getBooleanExtra("camera", true));
    }

    @Test
    public void galleryButtonWithoutStorageShowsItsState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity activity = start();
        // A release alone triggers the action; no ACTION_DOWN is sent first.
        touch(activity.galleryImage, MotionEvent.ACTION_UP);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message ends with the raw storage state string, here MEDIA_UNMOUNTED.
        assertTrue(shadowOf(alert).getMessage().toString().endsWith(Environment.MEDIA_UNMOUNTED));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A button click in AlertDialog posts the dismissal to the looper, so the looper is idled
        // before checking that the dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraButtonOpensEditorOnlyWithCamera() {
        // The feature is switched on the shadow package manager between presses, and the second
        // release below, with the feature off, shows an alert, so the activity must check the
        // feature at each release.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
        MainActivity activity = start();
        touch(activity.cameraImage, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.camera_btnsel, imageResource(activity.cameraImage));
        touch(activity.cameraImage, MotionEvent.ACTION_UP);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("camera", false));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", false);
        // The same activity now lacks a camera, so the release shows the noCamera alert instead of
        // starting the editor.
        touch(activity.cameraImage, MotionEvent.ACTION_UP);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.noCamera), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void bannerFallsBackToAdMobThenHides() {
        MainActivity activity = start();
        // Both stub SDKs have already failed during start(), and the test expects the Facebook
        // banner and the rlAdViewHolder holder to be hidden while the AdMob view stays visible.
        assertEquals(View.GONE, activity.fbBannerAd.getVisibility());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlAdViewHolder).getVisibility());
    }

    @Test
    public void adRules() {
        // errorMessage maps AdMob error codes 0 to 3 to text; any other code, such as 4, gives an
        // empty string.
        assertEquals("Internal error", MainActivity.errorMessage(0));
        assertEquals("Invalid request", MainActivity.errorMessage(1));
        assertEquals("Network Error", MainActivity.errorMessage(2));
        assertEquals("No fill", MainActivity.errorMessage(3));
        assertEquals("", MainActivity.errorMessage(4));

        // A loaded interstitial is shown unless back was pressed.
        MainActivity activity = start();
        // LoadedInterstitial always reports itself as loaded, unlike the stub, which makes the
        // show branch reachable; it is both assigned to fbInterstitialAd and passed to onAdLoaded.
        LoadedInterstitial ad = new LoadedInterstitial(activity);
        activity.fbInterstitialAd = ad;
        activity.backPressed = true;
        new FacebookInterstitialListener(activity).onAdLoaded(ad);
        // shown counts show() calls, so 0 and then 1 proves exactly one show, made on the
        // permitted load.
        assertEquals(0, ad.shown);
        activity.backPressed = false;
        new FacebookInterstitialListener(activity).onAdLoaded(ad);
        assertEquals(1, ad.shown);
    }

    /**
     * An interstitial that has loaded and counts its shows.
     */
    static class LoadedInterstitial extends com.facebook.ads.InterstitialAd {
        /**
         * Number of show() calls; the stub's own show() does nothing.
         */
        int shown;

        LoadedInterstitial(android.content.Context context) {
            // The stub constructor ignores both the context and the placement ID.
            super(context, "test");
        }

        @Override
        public boolean isAdLoaded() {
            // Always true, so any isAdLoaded check passes.
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }
}
