/*
 * Robolectric tests of CustomGalleryActivity against a test media provider registered under the
 * "media" authority. open sets the provider's static path list and builds the activity for an
 * intent action. It then polls the main looper until loading has either shown the empty view or
 * filled the adapter. Tests tap grid cells and read the result intent or the views. tearDown
 * destroys the ImageLoader singleton so each test's activity initialises it afresh.
 */
package com.fenmeno;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

    /**
     * The device's images, as the MediaStore serves them; it also answers the scan that Android
     * makes of a file given to the camera.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that open can set it before any provider instance exists; query reads it at
         * query time. Null makes query throw as for a refused storage permission, and an empty
         * array gives an empty cursor.
         */
        static String[] paths = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (paths == null) throw new SecurityException("no storage permission");
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            // Each row holds a path under _data and an _id counting from 1.
            for (int n = 0; n < paths.length; n++) cursor.addRow(new Object[]{paths[n], n + 1});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Every method name gets the same fixed URI under EXTRA_STREAM; the arguments are
            // ignored.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
            return out;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 10 ms, idling the main looper each time so results posted from
        // loader threads get delivered; the final assert fails the test if about two seconds
        // weren't enough.
        for (int n = 0; n < 200 && !condition.getAsBoolean(); n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static CustomGalleryActivity open(String action, String... devicePaths) throws InterruptedException {
        MediaProvider.paths = devicePaths;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class,
                new Intent(action)).setup().get();
        // With no action the activity finishes, so there is no loading to wait for.
        if (action != null) waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE || !activity.galleryAdapter.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void singlePickReturnsTappedImage() throws Exception {
        CustomGalleryActivity activity = open("mirror.ACTION_PICK", "/sdcard/DCIM/a.jpg", "/sdcard/.thumbs/b.jpg", "/sdcard/DCIM/c.jpg");
        assertEquals(View.GONE, activity.findViewById(R.id.llBottomContainer).getVisibility());
        // Bundled images come first, then the device paths in reverse cursor order, leaving out
        // the one under .thumbs.
        String[] expected = {"assets://mirror3.jpg", "assets://mirror2.jpg", "assets://mirror1.jpg", "/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"};
        assertEquals(expected.length, activity.galleryAdapter.getCount());
        for (int n = 0; n < expected.length; n++) assertEquals(expected[n], activity.galleryAdapter.getGalleryItem(n).path);
        // The loader thread ends once it has handed on the loading.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Each loader thread gets two seconds to end before the assert.
            if (thread instanceof GalleryLooperThread) thread.join(2000);
            assertFalse(thread instanceof GalleryLooperThread && thread.isAlive());
        }

        // Position 3 holds c.jpg, the first device path in the grid.
        activity.gridView.performItemClick(null, 3, 3);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/sdcard/DCIM/c.jpg", shadow.getResultIntent().getStringExtra("single_path"));
        assertTrue(shadow.getResultIntent().getBooleanExtra("single_isOnSdCard", false));

        activity.gridView.performItemClick(null, 0, 0);
        assertEquals("assets://mirror3.jpg", shadow.getResultIntent().getStringExtra("single_path"));
        // The default true passed here means the false can only come from the result extra.
        assertFalse(shadow.getResultIntent().getBooleanExtra("single_isOnSdCard", true));
    }

    @Test
    public void multiplePickReturnsMarkedImages() throws Exception {
        CustomGalleryActivity activity = open("mirror.ACTION_MULTIPLE_PICK", "/sdcard/DCIM/a.jpg");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottomContainer).getVisibility());
        // The Next button is driven by a touch-up event, not by a click.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        activity.nextButton.dispatchTouchEvent(up);
        assertEquals(activity.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        GridView grid = activity.gridView;
        // Position 2 is tapped twice and ends unmarked, leaving 0 (mirror3) and 3 (a.jpg), which
        // the result lists in grid order.
        for (int position : new int[]{0, 3, 2, 2}) grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.imgQueueMultiSelected).getVisibility());
        activity.nextButton.dispatchTouchEvent(up);

        Intent result = shadowOf(activity).getResultIntent();
        assertArrayEquals(new String[]{"assets://mirror3.jpg", "/sdcard/DCIM/a.jpg"}, result.getStringArrayExtra("all_path"));
        assertArrayEquals(new boolean[]{false, true}, result.getBooleanArrayExtra("all_bolean"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noImagesShowsEmptyViewAndBannerFallsBack() throws Exception {
        // A refused query ends the loading before the bundled images are added.
        CustomGalleryActivity activity = open("mirror.ACTION_PICK", (String[]) null);
        assertTrue(activity.galleryAdapter.isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.fbAdView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlAdViewHolder).getVisibility());
    }

    @Test
    public void noActionFinishes() throws Exception {
        assertTrue(open(null).isFinishing());
    }
}
