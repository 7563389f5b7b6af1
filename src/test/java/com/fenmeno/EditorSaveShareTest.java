package com.fenmeno;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.fenmeno.EditorActivityTest.idle;
import static com.fenmeno.EditorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSaveShareTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity.counter = 0;
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static AlertDialog choose(EditorActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
        idle();
        return menu;
    }

    static Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void saveToGalleryWritesScannedJpegThenBackCloses() {
        EditorActivity activity = open();
        choose(activity, R.id.saveI, 0);
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved.endsWith(".jpg"));
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(saved);
        assertEquals(activity.canvasWidth, picture.getWidth());
        assertEquals(activity.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperGoesThroughCropOrIsSetDirectly() throws Exception {
        EditorActivity activity = open();
        choose(activity, R.id.saveI, 1);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(555, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop.intent, EditorActivity.RESULT_OK, null);
        assertEquals(30, wallpaper().getWidth());

        // No crop app: the picture itself, scaled to the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(activity, R.id.saveI, 1);
        assertEquals(activity.displayMetrics.widthPixels, wallpaper().getWidth());
    }

    @Test
    public void shareSendsPictureToChosenAppOrSaysItIsMissing() throws Exception {
        ComponentName twitter = new ComponentName("com.twitter.android", "Composer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(twitter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(twitter, filter);
        EditorActivity activity = open();
        shadowOf(activity).clearNextStartedActivities();

        AlertDialog menu = choose(activity, R.id.shareI, 1);
        assertFalse(menu.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        choose(activity, R.id.shareI, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.appMissing), shadowOf(missing).getMessage().toString());
        missing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(missing.isShowing());

        // Cancelling the menu counts as an action.
        int actions = MainActivity.counter;
        activity.shareButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(actions + 1, MainActivity.counter);
    }

    @Test
    public void helpShowsHowTheEditorWorks() {
        EditorActivity activity = open();
        activity.findViewById(R.id.helpI).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.help), shadowOf(help).getMessage().toString());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(help.isShowing());
    }

    @Test
    public void bannerFallsBackAndEveryThirdActionLoadsInterstitial() {
        EditorActivity activity = open();
        assertEquals(View.GONE, activity.facebookBanner.getVisibility());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlAdViewHolder).getVisibility());

        CountingInterstitial adMob = new CountingInterstitial(activity);
        activity.adMobInterstitial = adMob;
        activity.findViewById(R.id.modeI).performClick();
        activity.findViewById(R.id.modeI).performClick();
        assertNull(activity.facebookInterstitialNext);
        activity.findViewById(R.id.modeI).performClick();
        assertNotNull(activity.facebookInterstitialNext);
        assertTrue(activity.interstitialShown);
        idle();
        // Facebook had no fill: AdMob is asked instead.
        assertFalse(activity.interstitialShown);
        assertEquals(1, adMob.loads);
    }

    @Test
    public void noInterstitialWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EditorActivity activity = open();
        for (int n = 0; n < 3; n++) activity.findViewById(R.id.modeI).performClick();
        assertNull(activity.facebookInterstitialNext);
    }

    /**
     * An AdMob interstitial that counts its loads.
     */
    static class CountingInterstitial extends com.google.android.gms.ads.h {
        int loads;

        CountingInterstitial(Context context) {
            super(context);
        }

        @Override
        public void a(AdRequest request) {
            loads++;
        }
    }
}
