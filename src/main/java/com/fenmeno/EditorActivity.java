/*
 * Drives the mirror editor. onCreate wires the buttons, fills the list adapters from numbered
 * drawables, sets up ads and starts either the camera or the picker. onActivityResult then loads
 * the returned photo, and a FilterTask is started from the UI queue. buildLayoutCells and
 * addCellViews share canvasWidth, canvasHeight, currentModeIndex and modeCells, and the cells must
 * be built before views are added for a mode. The canvas is saveContainer, so saveImage captures
 * cells and stickers together, either as a saved picture or as a temporary file for sharing. Back
 * closes an open list first, then leaves directly or after a confirm dialog.
 */
package com.fenmeno;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenmeno.adapter.BackgroundAdapter;
import com.fenmeno.customComponents.HorizontalListView;
import com.fenmeno.customComponents.PhotoSortrView;
import com.fenmeno.gallery.GalleryItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lays one photo out as mirrored cells on a canvas, with proportions, filters, textures and
 * stickers, then saves it, sets it as wallpaper or shares it.
 */
public class EditorActivity extends Activity {

    /**
     * Request codes that onActivityResult tells apart; CROP_REQUEST is handled before the result
     * code is checked.
     */
    static final int PICK_REQUEST = 1;
    static final int CAMERA_REQUEST = 2;
    static final int CROP_REQUEST = 555;

    /**
     * Columns and rows of each mirror mode, in the order of modeCells and of the modes list
     */
    static final int[][] MODES = {{2, 1}, {1, 2}, {2, 2}, {1, 1}};

    /**
     * originalBitmap is the decoded photo and scaledBitmap is what the cells show; loadPhoto sets
     * both to the same bitmap.
     */
    Bitmap originalBitmap;
    Bitmap scaledBitmap;
    Bitmap saveBitmap;

    /**
     * densityScale is the display density, the number of pixels per dp.
     */
    DisplayMetrics displayMetrics;
    float densityScale;
    int marginDp;
    int canvasWidth;
    int canvasHeight;

    RelativeLayout mainContainer;
    FrameLayout saveContainer;
    FrameLayout mainLayout;
    PhotoSortrView photoSortrView;
    ProgressBar progressBar;
    View progressView;

    /**
     * One Rect[] of cells a mirror mode
     */
    ArrayList<Rect[]> modeCells = new ArrayList<Rect[]>();
    /**
     * Indexes both MODES and modeCells, so it must stay within 0..3.
     */
    int currentModeIndex;
    FilterTask applyTask;

    HorizontalScrollView horizontalScroll;
    int scrollOffset;
    ImageView closeButton;
    View saveButton;
    View shareButton;
    View bgsContainer;
    HorizontalListView bgListView;
    BackgroundAdapter modesAdapter;
    BackgroundAdapter proportionsAdapter;
    BackgroundAdapter stickersAdapter;
    BackgroundAdapter effectsAdapter;

    /**
     * Which list is open: 0 modes, 1 proportions, 2 stickers, 3 filters and textures
     */
    int openList;
    /**
     * False while a list panel covers the controls; back then only closes the panel.
     */
    boolean mainScreenShown = true;
    /**
     * When set, back leaves without the unsaved-changes dialog.
     */
    boolean finishOnBack = false;

    ImageLoader imageLoader;
    WallpaperManager wallpaperManager;
    File cameraFile;

    AdView adView;
    com.facebook.ads.AdView facebookBanner;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitialNext;
    boolean adsEnabled;
    boolean interstitialShown = false;
    boolean backPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity);

        displayMetrics = getResources().getDisplayMetrics();
        densityScale = displayMetrics.density;
        wallpaperManager = WallpaperManager.getInstance(this);
        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so it is initialised only when no earlier screen
        // has done so.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }

        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        saveContainer = (FrameLayout) findViewById(R.id.saveContainer);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        // The save shows the same spinner as the filters.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressView = progressBar;
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScroll);
        bgsContainer = findViewById(R.id.bgsContainer);
        closeButton = (ImageView) findViewById(R.id.closeI);
        saveButton = findViewById(R.id.saveI);
        shareButton = findViewById(R.id.shareI);

        findViewById(R.id.modeI).setOnClickListener(new BackgroundTabClickListener(this));
        findViewById(R.id.resoI).setOnClickListener(new ResolutionTabClickListener(this));
        findViewById(R.id.effectI).setOnClickListener(new ShowBackgroundsClickListener(this));
        findViewById(R.id.stickerI).setOnClickListener(new ShowStickersClickListener(this));
        findViewById(R.id.applyI).setOnClickListener(new ApplyClickListener(this));
        findViewById(R.id.helpI).setOnClickListener(new OpenDialogClickListener(this));
        saveButton.setOnClickListener(new SaveOptionsClickListener(this));
        shareButton.setOnClickListener(new ShareButtonClickListener(this));
        closeButton.setOnClickListener(new ScrollToStartClickListener(this));
        ((HorizontalListView) findViewById(R.id.bgListViewH)).setOnItemClickListener(new EditorItemClickListener(this));

        // drawables("mode", 0) reads mode0, mode1 and so on, so a list position matches the
        // drawable number and, for modes, the MODES index.
        modesAdapter = listAdapter(drawables("mode", 0));
        proportionsAdapter = listAdapter(drawables("prop", 0));
        // Stickers and textures are numbered from 1; filters, modes and proportions are numbered
        // from 0.
        stickersAdapter = listAdapter(drawables("pin", 1));
        // Textures follow the filters, as EditorItemClickListener numbers them.
        ArrayList<GalleryItem> effects = drawables("filter", 0);
        effects.addAll(drawables("texture", 1));
        effectsAdapter = listAdapter(effects);

        setupAds();

        // The caller chooses the source with the boolean extra "camera"; either way, no photo
        // exists until onActivityResult runs.
        if (getIntent().getBooleanExtra("camera", false)) {
            cameraFile = new File(getExternalCacheDir(), "camera.jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full picture to cameraFile, and the CAMERA_REQUEST result
            // reads it from there.
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(capture, CAMERA_REQUEST);
        } else {
            Intent pick = new Intent(this, CustomGalleryActivity.class);
            pick.setAction("mirror.ACTION_PICK");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    /**
     * Items of the drawables prefix + first, prefix + (first + 1)... as far as they exist.
     */
    ArrayList<GalleryItem> drawables(String prefix, int first) {
        ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
        int id;
        // getIdentifier returns 0 for a missing name, which ends the loop, so numbering must have
        // no gaps: with filter0, filter1 and filter3 present, filter3 is never read.
        while ((id = getResources().getIdentifier(prefix + first++, "drawable", getPackageName())) > 0) {
            GalleryItem item = new GalleryItem();
            item.path = "drawable://" + id;
            item.isOnSdCard = false;
            items.add(item);
        }
        return items;
    }

    BackgroundAdapter listAdapter(ArrayList<GalleryItem> items) {
        BackgroundAdapter adapter = new BackgroundAdapter(this, imageLoader);
        adapter.setItems(items);
        return adapter;
    }

    /**
     * Banner and interstitials as MainActivity sets up its own.
     */
    void setupAds() {
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        // The taller banner size is used when getScreenDiagonal reports at least 6.0; otherwise
        // the 50-high size is used.
        facebookBanner = new com.facebook.ads.AdView(this, getString(R.string.fbBanner),
                MainActivity.getScreenDiagonal(getApplicationContext()) >= 6.0 ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout rlAdViewHolder = (RelativeLayout) findViewById(R.id.rlAdViewHolder);
        rlAdViewHolder.addView(facebookBanner);
        facebookBanner.loadAd();
        facebookBanner.setAdListener(new EditorFacebookBannerListener(this, rlAdViewHolder));

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.addMobInterstitialAd));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new EditorAdMobNoOpListener(this));

        adsEnabled = MainActivity.isNetworkAvailable(getApplicationContext());
        // Preloaded, shown on back only if it has loaded by then.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbInterstitial));
        // The interstitial is created even without a network, so onBackPressed can always call
        // isAdLoaded; if it was never loaded, that returns false and back just finishes.
        if (adsEnabled) {
            facebookInterstitial.loadAd();
            facebookInterstitial.setAdListener(new EditorFacebookListener(this));
        }
    }

    /**
     * Every third action, while ads are on and none is showing, loads an interstitial that
     * EditorFacebookInterstitialListener shows.
     */
    void showInterstitialOnAction() {
        // Runs only when nextId() returns a multiple of 3. interstitialShown is set before
        // loading, so later actions start no second load while it stays true.
        if (MainActivity.nextId() % 3 == 0 && adsEnabled && !interstitialShown) {
            interstitialShown = true;
            facebookInterstitialNext = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbInterstitial));
            facebookInterstitialNext.loadAd();
            facebookInterstitialNext.setAdListener(new EditorFacebookInterstitialListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tested before the result code, so a cancelled crop keeps the editor open instead of
        // reaching finish().
        if (requestCode == CROP_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    // Decodes the cropped file at getBackgroundUri and makes it the system
                    // wallpaper; a failing setBitmap is only logged.
                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(getBackgroundUri().getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode != RESULT_OK) {
            // No photo was picked or taken: nothing to edit.
            finish();
        } else if (requestCode == PICK_REQUEST) {
            String path = data.getStringExtra("single_path");
            // Device paths get the file scheme, the same rule BackgroundAdapter applies; an intent
            // without the flag counts as on-device.
            loadPhoto(data.getBooleanExtra("single_isOnSdCard", true) ? "file://" + path : path);
        } else {
            // For a camera result, the photo is read back from cameraFile rather than from the
            // returned intent.
            loadPhoto(Uri.fromFile(cameraFile).toString());
        }
    }

    /**
     * Loads the photo at most screen-sized, then builds the canvas at proportion 0 once the
     * layout has its size.
     */
    void loadPhoto(String uri) {
        originalBitmap = imageLoader.loadImageSync(uri, new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels));
        // Null means the image could not be decoded; the non-cancelable alert leaves the editor
        // through EditorDialogFinishListener.
        if (originalBitmap == null) {
            new AlertDialog.Builder(this).setMessage(R.string.unreadable).setCancelable(false)
                    .setPositiveButton(R.string.ok, new EditorDialogFinishListener(this)).show();
            return;
        }
        scaledBitmap = originalBitmap;
        photoSortrView = new PhotoSortrView(this);
        saveContainer.addView(photoSortrView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar.setVisibility(View.VISIBLE);
        // Posted, so the task starts only after this call returns and the photo view has been
        // added to the canvas.
        mainContainer.post(new Runnable() {
            @Override
            public void run() {
                applyTask = new FilterTask(EditorActivity.this);
                applyTask.execute(1, 0);
            }
        });
    }

    /**
     * Cells of every mirror mode for the current canvas size. Runs off the UI thread.
     */
    void buildLayoutCells() {
        ArrayList<Rect[]> modes = new ArrayList<Rect[]>();
        for (int[] grid : MODES) {
            Rect[] cells = new Rect[grid[0] * grid[1]];
            for (int n = 0; n < cells.length; n++) {
                int column = n % grid[0], row = n / grid[0];
                // Integer division makes each right edge equal the next cell's left edge. With a
                // 1080x1350 canvas in the 2x2 mode, cell 3 is column 1, row 1, giving Rect(540,
                // 675, 1080, 1350).
                cells[n] = new Rect(canvasWidth * column / grid[0], canvasHeight * row / grid[1],
                        canvasWidth * (column + 1) / grid[0], canvasHeight * (row + 1) / grid[1]);
            }
            modes.add(cells);
        }
        // Assigned only after all four modes are built.
        modeCells = modes;
    }

    /**
     * Sizes the canvas and adds a view a cell of the current mode, each showing scaledBitmap.
     */
    void addCellViews() {
        // saveContainer is the canvas: mainLayout and photoSortrView fill it.
        ViewGroup.LayoutParams canvas = saveContainer.getLayoutParams();
        // The canvas takes the computed size, and the cells below are placed inside it by their
        // margins.
        canvas.width = canvasWidth;
        canvas.height = canvasHeight;
        saveContainer.setLayoutParams(canvas);
        // Cell n sits at column n % columns and row n / columns, the same split buildLayoutCells
        // uses.
        int columns = MODES[currentModeIndex][0];
        Rect[] cells = modeCells.get(currentModeIndex);
        for (int n = 0; n < cells.length; n++) {
            ImageView cell = new ImageView(this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setImageBitmap(scaledBitmap);
            // Odd columns flip left-right and odd rows top-bottom, so neighbours meet as mirrors.
            cell.setScaleX(n % columns % 2 == 1 ? -1 : 1);
            // In the 2x2 mode, cell 3 is flipped both ways. In the 1x2 mode, columns is 1, so only
            // cell 1, the lower one, flips top-bottom.
            cell.setScaleY(n / columns % 2 == 1 ? -1 : 1);
            // The Rect's size and margins place each ImageView exactly over its cell, and
            // CENTER_CROP fills it without distortion.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cells[n].width(), cells[n].height());
            params.leftMargin = cells[n].left;
            params.topMargin = cells[n].top;
            mainLayout.addView(cell, params);
        }
    }

    /**
     * Puts the new scaledBitmap into the existing cells.
     */
    void updateCellViews() {
        // Relies on every child of mainLayout being a cell ImageView; only the bitmaps change, not
        // the layout or the flips.
        for (int n = 0; n < mainLayout.getChildCount(); n++) {
            ((ImageView) mainLayout.getChildAt(n)).setImageBitmap(scaledBitmap);
        }
    }

    /**
     * Hides the list panel and brings save and share back.
     */
    void showMainControls() {
        bgsContainer.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        // The posted runnable runs after these visibility changes have been processed.
        horizontalScroll.post(new ScrollToZeroRunnable(this));
    }

    Bitmap captureView(View view) {
        // createBitmap rejects a zero width or height, so the view must be laid out before it is
        // captured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes saveContainer as a JPEG: temporary into the external cache, for sharing; else into
     * the pictures folder, scanned into the gallery.
     */
    File saveImage(boolean temporary) {
        // Temporary files for sharing go to the app's external cache; saved pictures go to the
        // shared pictures folder.
        File folder = temporary ? getExternalCacheDir() : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "mirror_" + System.currentTimeMillis() + ".jpg");
        Bitmap picture = captureView(saveContainer);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 95 of 100; a failed write is only logged, and the file is still
            // returned.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The capture is released right after writing, since only the file is kept.
        picture.recycle();
        if (!temporary) {
            // Only permanent saves are scanned, so the gallery lists them and not the cached share
            // files.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        }
        return file;
    }

    /**
     * Where the crop writes the wallpaper.
     */
    Uri getBackgroundUri() {
        // The name is fixed, so each new crop overwrites the previous one.
        return Uri.fromFile(new File(getExternalCacheDir(), "wallpaper.jpg"));
    }

    @Override
    public void onBackPressed() {
        // With a list open, the first back closes it and restores the scroll position.
        if (!mainScreenShown) {
            mainScreenShown = true;
            showMainControls();
            horizontalScroll.post(new ScrollRestoreRunnable(this));
        } else if (finishOnBack) {
            // Set before the interstitial shows; onResume clears it.
            backPressed = true;
            if (facebookInterstitial.isAdLoaded()) {
                // Shown only if the preloaded ad has finished loading; finish() follows either
                // way.
                facebookInterstitial.show();
            }
            finish();
        } else {
            // Otherwise back asks first: yes finishes through EditorDialogFinishListener, and no
            // dismisses the dialog.
            new AlertDialog.Builder(this).setMessage(R.string.leaveUnsaved)
                    .setPositiveButton(android.R.string.yes, new EditorDialogFinishListener(this))
                    .setNegativeButton(android.R.string.no, new EditorDialogDismissListener(this)).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The AdMob banner is paused and resumed along with the activity.
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        backPressed = false;
        adView.resume();
    }
}
