/*
 * Image picker screen that shows device photos and bundled images in a grid, in single-pick or
 * multi-pick mode chosen by the launching intent's action. onCreate builds the banner ads, then
 * reads the action and finishes at once if it is null, before any loader or grid setup.
 * initImageLoader must run before initGridView, because the adapter and the scroll listener both
 * take the loader. A Facebook banner is shown first, and the hidden AdMob view is its fallback.
 */
package com.fenmeno;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.fenmeno.adapter.BackgroundAdapter;
import com.fenmeno.gallery.GalleryItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
	private ImageLoader imageLoader;
	Handler handler;
	GridView gridView;
    BackgroundAdapter galleryAdapter;
	ImageView emptyView;
        ImageView nextButton;
	/**
	 * The intent action read in onCreate decides the pick mode. An action matching neither known
	 * string leaves the grid with no item click listener and leaves the adapter's pick mode
	 * untouched.
	 */
	String action;
	/**
	 * Both listeners are built with the activity when the activity is constructed, and
	 * initGridView attaches only the one for the current mode.
	 */
	AdapterView.OnItemClickListener multiPickListener = new GalleryItemClickListener(this);
	AdapterView.OnItemClickListener pickListener = new GallerySingleClickListener(this);

        /**
         * AdMob banner, hidden during setup and made visible by BannerAdListener when the Facebook
         * banner fails.
         */
        AdView adView;
        com.facebook.ads.AdView fbAdView;


   /**
    * Configures in-memory caching, exact scaling, RGB_565 bitmaps (2 bytes per pixel rather than
    * the 4 of ARGB_8888) and a loading placeholder. Any exception is swallowed, so the screen
    * still opens.
    */
   private void initImageLoader() {
      try {
         DisplayImageOptions options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.loading).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
               .bitmapConfig(Bitmap.Config.RGB_565).build();
         ImageLoaderConfiguration config = (new ImageLoaderConfiguration.Builder(this.getBaseContext())).defaultDisplayImageOptions(options).build();
         this.imageLoader = ImageLoader.getInstance();
         this.imageLoader.init(config);
      } catch (Exception e) {
         ;
      }

   }

   private void initGridView() {
      this.handler = new Handler();
      this.gridView = (GridView)this.findViewById(R.id.gridGallery);
      this.gridView.setFastScrollEnabled(true);
      this.galleryAdapter = new BackgroundAdapter(this.getApplicationContext(),
            this.imageLoader);
      // Pauses image loading while the grid is scrolling and while it is flinging.
      PauseOnScrollListener listener = new PauseOnScrollListener(this.imageLoader, true, true);
      this.gridView.setOnScrollListener(listener);
      // The match ignores case. Multi-pick shows the bottom container and uses
      // GalleryItemClickListener, while single pick hides it and uses GallerySingleClickListener.
      if(this.action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
    	  this.findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
         this.gridView.setOnItemClickListener(this.multiPickListener);
         this.galleryAdapter.setMultiplePick(true);
      } else if(this.action.equalsIgnoreCase("mirror.ACTION_PICK")) {
    	  this.findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
         this.gridView.setOnItemClickListener(this.pickListener);
         this.galleryAdapter.setMultiplePick(false);
      }

      this.gridView.setAdapter(this.galleryAdapter);
      this.emptyView = (ImageView)this.findViewById(R.id.imgNoMedia);
      this.nextButton = (ImageView)this.findViewById(R.id.nextI);
      // GalleryLooperThread receives the activity only after the adapter, empty view and next
      // button have all been assigned.
      this.nextButton.setOnTouchListener(new GalleryDoneTouchListener(this));
      (new GalleryLooperThread(this)).start();
   }

   /**
    * Shows the no-media image only when the adapter reports no items, so it has to run again after
    * the adapter's data changes.
    */
   final void updateEmptyView() {
      if(this.galleryAdapter.isEmpty()) {
         this.emptyView.setVisibility(View.VISIBLE);
      } else {
         this.emptyView.setVisibility(View.GONE);
      }

   }

   // Device images (hidden folders skipped) plus the bundled images, newest first.
   final ArrayList loadImages() {
      ArrayList galleryList = new ArrayList();

      try {
         // The _data column supplies the file path, and the query is ordered by ascending _id.
         String[] all_path = new String[]{"_data", "_id"};
         // managedQuery hands the cursor to the activity, which manages it with the activity
         // lifecycle, so it is not closed here.
         Cursor imgcursor = this.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
               all_path, null, null, "_id");
         // A null or empty cursor skips straight to the bundled images.
         if(imgcursor != null && imgcursor.getCount() > 0) {
            while(imgcursor.moveToNext()) {
               GalleryItem item = new GalleryItem();
               int pathColumn = imgcursor.getColumnIndex("_data");
               item.path = imgcursor.getString(pathColumn);
               // Skips a row without a path and any path that contains a dot-prefixed (hidden)
               // folder or file.
               if(item.path != null && !item.path.contains("/.")) {
                  galleryList.add(item);
               }
            }
         }
         // Bundled image paths come from a string array and are marked as not being on the SD
         // card.
         String[] customImages = this.getResources().getStringArray(R.array.customImages);
         for(int index = 0; index < customImages.length; ++index) {
             GalleryItem galleryItem = new GalleryItem();
             galleryItem.path = customImages[index];
             galleryItem.isOnSdCard = false;
             galleryList.add(galleryItem);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Device ids 1, 2, 3 and bundled A, B give [1,2,3,A,B], which reverses to [B,A,3,2,1]:
      // bundled images first, then device images from the highest id down.
      Collections.reverse(galleryList);
      return galleryList;
   }

   /**
    * Uses the 90-high Facebook banner on screens of 6 inches diagonal or more, and the 50-high one
    * otherwise; a 5.5-inch phone gets 50. The listener is attached after loadAd.
    */
   void setupAds() {
       adView = (AdView) findViewById(R.id.adView);
       adView.setVisibility(View.GONE);

       fbAdView = new com.facebook.ads.AdView(this, getString(R.string.fbBanner),
               MainActivity.getScreenDiagonal(
                       getApplicationContext()) >= 6.0 ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);

       RelativeLayout rlAdViewHolder = (RelativeLayout) findViewById(R.id.rlAdViewHolder);
       rlAdViewHolder.addView(fbAdView);
       fbAdView.loadAd();

       fbAdView.setAdListener(new BannerAdListener(this, rlAdViewHolder));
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
        if (adView != null) {
            adView.resume();
        }
    }

   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // A window feature has to be requested before setContentView.
       requestWindowFeature(Window.FEATURE_NO_TITLE);

       this.setContentView(R.layout.custom_gallery);
       // Ads are set up before the null-action check, so they start loading even when the activity
       // then finishes straight away.
       setupAds();
       this.action = this.getIntent().getAction();
       // Returning here skips initGridView, which would otherwise call equalsIgnoreCase on the
       // null action.
       if(this.action == null) {
           this.finish();
           return;
       }

       this.initImageLoader();
       this.initGridView();
   }


}
