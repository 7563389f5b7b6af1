/*
 * Robolectric tests, with native graphics so pixels and compressed files are real, drive
 * EditorActivity through opening, modes, proportions, filters, stickers, save, wallpaper, share
 * and ads. open starts the editor in gallery mode and answers the picker's result request with one
 * image. idle drains the main looper after each tap so posted work lands before the asserts, and
 * choose and pressOk tap the latest alert. setUp resets the static MainActivity.counter, which the
 * interstitial logic counts, and tearDown destroys the ImageLoader singleton between tests.
 */
package com.fenmeno;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    @Before
    public void setUp() {
        // Filter tasks run at once; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The counter is static, so without this reset the action count would carry over from
        // earlier tests.
        MainActivity.counter = 0;
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the latest alert's message, presses its OK button and returns the alert. */
    static AlertDialog pressOk(EditorActivity activity, int message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(message), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return alert;
    }

    /**
     * Opens the editor as the Gallery button does and answers the picker with the image.
     */
    static EditorActivity open(String path, boolean onSdCard) {
        // camera false makes the editor start the picker for a result instead of the camera.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("camera", false)).setup().get();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("mirror.ACTION_PICK", pick.intent.getAction());
        assertEquals(CustomGalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Uses the same extra keys as the picker's single-pick result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("single_path", path).putExtra("single_isOnSdCard", onSdCard));
        idle();
        return activity;
    }

    static EditorActivity open() {
        // A bundled image, so it is not on the card.
        return open("assets://mirror1.jpg", false);
    }

    static Bitmap cellBitmap(EditorActivity activity, int cell) {
        // Throws ClassCastException unless the cell is an ImageView holding a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.mainLayout.getChildAt(cell)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedImageFillsCanvasAsMirror() {
        EditorActivity activity = open();
        // 480 is the bundled image's width; the default canvas is a square as wide as the screen.
        assertEquals(480, activity.originalBitmap.getWidth());
        assertEquals(activity.displayMetrics.widthPixels, activity.canvasWidth);
        assertEquals(activity.canvasWidth, activity.canvasHeight);
        assertEquals(2, activity.mainLayout.getChildCount());
        // In the default mirror, the second cell is flipped by scaleX -1 and shows the very same
        // scaledBitmap object.
        assertEquals(1f, activity.mainLayout.getChildAt(0).getScaleX(), 0);
        assertEquals(-1f, activity.mainLayout.getChildAt(1).getScaleX(), 0);
        assertSame(activity.scaledBitmap, cellBitmap(activity, 1));
        assertEquals(View.VISIBLE, activity.photoSortrView.getVisibility());
    }

    @Test
    public void cameraPhotoIsLoadedFromItsFile() throws Exception {
        // The media provider from the gallery test answers for the camera's output file.
        Robolectric.setupContentProvider(CustomGalleryActivityTest.MediaProvider.class, "media");
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("camera", true)).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A 60 x 40 PNG is written into cameraFile and the result carries no data, so width 60
        // shows that the editor read the picture from its own file.
        try (FileOutputStream out = new FileOutputStream(activity.cameraFile)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(60, activity.originalBitmap.getWidth());
        assertEquals(2, activity.mainLayout.getChildCount());
    }

    @Test
    public void cancelledOrUnreadablePhotoClosesEditor() throws Exception {
        EditorActivity cancelled = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("camera", false)).setup().get();
        // Cancelling the picker finishes the editor.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        // An empty temp file can't be decoded, so originalBitmap stays null and the OK button of
        // the unreadable alert closes the editor.
        File notAnImage = File.createTempFile("photo", ".jpg");
        EditorActivity unreadable = open(notAnImage.getPath(), true);
        assertNull(unreadable.originalBitmap);
        pressOk(unreadable, R.string.unreadable);
        assertTrue(unreadable.isFinishing());
    }

    @Test
    public void modeTapLaysCellsOutAnew() {
        EditorActivity activity = open();
        activity.findViewById(R.id.modeI).performClick();
        assertSame(activity.modesAdapter, activity.bgListView.getAdapter());
        assertEquals(4, activity.modesAdapter.getCount());

        // Mode 2 lays out four cells, flipped as the table's (scaleX, scaleY) pairs.
        activity.bgListView.performItemClick(null, 2, 2);
        idle();
        assertEquals(4, activity.mainLayout.getChildCount());
        float[][] flips = {{1, 1}, {-1, 1}, {1, -1}, {-1, -1}};
        for (int n = 0; n < 4; n++) {
            assertEquals(flips[n][0], activity.mainLayout.getChildAt(n).getScaleX(), 0);
            assertEquals(flips[n][1], activity.mainLayout.getChildAt(n).getScaleY(), 0);
        }
        // Positions past the list wrap around the modes.
        activity.bgListView.performItemClick(null, 5, 5);
        idle();
        // Position 5 wraps to 5 mod 4 = 1, a two-cell mode whose second cell is flipped
        // vertically.
        assertEquals(1, activity.currentModeIndex);
        assertEquals(2, activity.mainLayout.getChildCount());
        assertEquals(-1f, activity.mainLayout.getChildAt(1).getScaleY(), 0);
    }

    @Test
    public void proportionTapResizesCanvas() {
        EditorActivity activity = open();
        activity.findViewById(R.id.resoI).performClick();
        assertEquals(9, activity.bgListView.getAdapter().getCount());
        int width = activity.displayMetrics.widthPixels;
        // Twenty density-independent pixels rounded to the nearest pixel: at density 2.625 that is
        // 52.5 + 0.5, giving 53.
        int margin = (int) (20 * activity.densityScale + 0.5f);

        // Full width, no margin: 2:1.
        activity.bgListView.performItemClick(null, 4, 4);
        idle();
        // Position 4 is 2:1, using the full screen width and half of it as the height.
        assertEquals(width, activity.canvasWidth);
        assertEquals(width / 2, activity.canvasHeight);
        assertEquals(width / 2, activity.mainLayout.getHeight());

        // Margin, then the height cap: 3:4 is taller than the container.
        activity.bgListView.performItemClick(null, 5, 5);
        idle();
        // Position 5 is 3:4. With 460 px of width and a 400 px container height, both after the
        // margin, 460 * 4 / 3 = 613 exceeds 400, so the height becomes 400 and the width 300.
        int height = activity.mainContainer.getHeight() - margin;
        assertTrue((width - margin) * 4 / 3 > height);
        assertEquals(height, activity.canvasHeight);
        assertEquals(height * 3 / 4, activity.canvasWidth);
        assertEquals(2, activity.mainLayout.getChildCount());
    }

    @Test
    public void closeAndBackRestoreMainControls() {
        EditorActivity activity = open();
        // The scroll offset is kept when a panel opens and restored when it closes; scrolling to 0
        // while the panel is open proves that the 40 comes back from the kept value.
        activity.horizontalScroll.scrollTo(40, 0);
        activity.findViewById(R.id.stickerI).performClick();
        assertEquals(View.VISIBLE, activity.bgsContainer.getVisibility());
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        activity.horizontalScroll.scrollTo(0, 0);
        activity.closeButton.performClick();
        idle();
        assertEquals(View.GONE, activity.bgsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        assertEquals(40, activity.horizontalScroll.getScrollX());

        activity.findViewById(R.id.effectI).performClick();
        activity.horizontalScroll.scrollTo(0, 0);
        // With a panel open, back only closes the panel.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.bgsContainer.getVisibility());
        assertEquals(40, activity.horizontalScroll.getScrollX());
        assertFalse(activity.isFinishing());

        // Unsaved work: back asks; no stays, yes leaves.
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterAndTextureTaps() {
        EditorActivity activity = open();
        activity.findViewById(R.id.effectI).performClick();
        assertEquals(21 + 3, activity.bgListView.getAdapter().getCount());
        // Read before filtering; the filters return new bitmaps, so originalBitmap keeps this
        // pixel.
        int original = activity.originalBitmap.getPixel(10, 10);

        activity.bgListView.performItemClick(null, 4, 4);
        idle();
        assertSame(activity.scaledBitmap, cellBitmap(activity, 0));
        // Position 4 inverts: cell 0 shows scaledBitmap with each channel 255 minus the
        // original's, and fully opaque, since Color.rgb sets alpha 255.
        assertEquals(Color.rgb(255 - Color.red(original), 255 - Color.green(original), 255 - Color.blue(original)),
                activity.scaledBitmap.getPixel(10, 10));

        // Position 22 puts a bitmap texture behind the cells, and cell 1 then shows the unfiltered
        // pixel.
        activity.bgListView.performItemClick(null, 22, 22);
        idle();
        assertTrue(activity.photoSortrView.getBackground() instanceof BitmapDrawable);
        assertEquals(original, cellBitmap(activity, 1).getPixel(10, 10));

        // Position 1 replaces the texture with a transparent colour.
        activity.bgListView.performItemClick(null, 1, 1);
        idle();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.photoSortrView.getBackground()).getColor());
    }

    @Test
    public void stickerTapAddsFramedStickerAtCentreUntilShare() {
        EditorActivity activity = open();
        // Centre of the canvas; the test expects the sticker's white frame 48 px left of it and 38
        // px above it.
        int x = activity.canvasWidth / 2, y = activity.canvasHeight / 2, half = 48;
        // Nothing is drawn at the centre before a sticker is added.
        assertEquals(Color.TRANSPARENT, activity.captureView(activity.photoSortrView).getPixel(x, y));
        activity.findViewById(R.id.stickerI).performClick();
        assertEquals(4, activity.bgListView.getAdapter().getCount());
        // Idling lays the list out, so its children exist to tap.
        idle();
        // A finger's tap on the third sticker of the list.
        View third = activity.bgListView.getChildAt(2);
        float tapX = (third.getLeft() + third.getRight()) / 2f;
        // A down and an up 50 ms apart at one point, so the list sees a real tap rather than
        // performItemClick.
        activity.bgListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tapX, 10, 0));
        activity.bgListView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, tapX, 10, 0));

        Bitmap drawn = activity.captureView(activity.photoSortrView);
        // Opaque at the centre, where the sticker is drawn.
        assertEquals(255, Color.alpha(drawn.getPixel(x, y)));
        assertEquals(Color.WHITE, drawn.getPixel(x - half, y - half + 10));
        activity.closeButton.performClick();
        activity.shareButton.performClick();
        // After closing the panel and sharing, the frame pixel is clear, so the frame is gone.
        assertEquals(Color.TRANSPARENT, activity.captureView(activity.photoSortrView).getPixel(x - half, y - half + 10));
    }

    static AlertDialog choose(EditorActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Taps the given row of the latest alert's list.
        shadowOf(menu).clickOnItem(item);
        idle();
        return menu;
    }

    static Bitmap wallpaper() {
        // The system wallpaper bitmap as the shadow recorded it.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void saveToGalleryWritesScannedJpegThenBackCloses() {
        EditorActivity activity = open();
        choose(activity, R.id.saveI, 0);
        // Item 0 saves to the gallery, and the scanner's recorded path names the written file.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved.endsWith(".jpg"));
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(saved);
        assertEquals(activity.canvasWidth, picture.getWidth());
        assertEquals(activity.canvasHeight, picture.getHeight());
        assertEquals(activity.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
        // After a save, back closes at once without asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperGoesThroughCropOrIsSetDirectly() throws Exception {
        EditorActivity activity = open();
        choose(activity, R.id.saveI, 1);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Item 1 starts a crop with request code 555, whose output extra names the file it should
        // write.
        assertEquals(555, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        // Writing a 30 x 20 JPEG there and answering RESULT_OK sets the wallpaper from that file,
        // as width 30 shows.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop.intent, EditorActivity.RESULT_OK, null);
        assertEquals(30, wallpaper().getWidth());

        // No crop app: the picture itself, scaled to the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an unresolvable intent throw, so the crop can't
        // start and the editor sets the uncropped picture, scaled to screen width.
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
        // Drops the picker intent from open, so the next started intent is the share.
        shadowOf(activity).clearNextStartedActivities();

        AlertDialog menu = choose(activity, R.id.shareI, 1);
        assertFalse(menu.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        // The stream URI names a non-empty file written for the share.
        assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        choose(activity, R.id.shareI, 2);
        // Item 2's app isn't installed, so nothing starts and the appMissing alert appears,
        // closing on OK.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(pressOk(activity, R.string.appMissing).isShowing());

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
        // The help alert closes on OK.
        assertFalse(pressOk(activity, R.string.help).isShowing());
    }

    @Test
    public void bannerFallsBackAndEveryThirdActionLoadsInterstitial() {
        EditorActivity activity = open();
        assertEquals(View.GONE, activity.facebookBanner.getVisibility());
        // In the test runtime facebookBanner stays hidden and adView shows instead; the holder is
        // hidden too.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlAdViewHolder).getVisibility());

        CountingInterstitial adMob = new CountingInterstitial(activity);
        // Swapped in so loads are counted without a network request.
        activity.adMobInterstitial = adMob;
        activity.findViewById(R.id.modeI).performClick();
        activity.findViewById(R.id.modeI).performClick();
        assertNull(activity.facebookInterstitialNext);
        activity.findViewById(R.id.modeI).performClick();
        // The counter starts at 0 from setUp, so the third action is the one that creates
        // facebookInterstitialNext and sets interstitialShown.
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
        // With no active network, three actions still create no interstitial.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EditorActivity activity = open();
        for (int n = 0; n < 3; n++) activity.findViewById(R.id.modeI).performClick();
        assertNull(activity.facebookInterstitialNext);
    }

    /**
     * An AdMob interstitial that counts its loads.
     */
    static class CountingInterstitial extends com.google.android.gms.ads.InterstitialAd {
        int loads;

        CountingInterstitial(Context context) {
            super(context);
        }

        @Override
        public void loadAd(AdRequest request) {
            // Counts the call instead of requesting an ad.
            loads++;
        }
    }
}
