/*
 * Holds a list of GalleryItems and turns each into an inflated gallery_item view, whose image the
 * ImageLoader fills from the item's path. Selection lives in the items' selected flags:
 * toggleSelection flips one flag and updates its view, getSelectedItems collects the flagged
 * items, and getView draws the mark only while multiple pick is on.
 */
package com.fenmeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmeno.gallery.GalleryItem;
import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows GalleryItems through the ImageLoader, with a selection mark in multiple pick. Used by the
 * picker's grid and the editor's lists.
 */
public class BackgroundAdapter extends BaseAdapter {

    final LayoutInflater inflater;

    final ImageLoader imageLoader;

    ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();

    boolean multiplePick;


    /**
     * Class constructor
     *
     * @param context     context
     * @param imageLoader loader that shows the images
     */
    public BackgroundAdapter(Context context, ImageLoader imageLoader) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    public void setItems(ArrayList<GalleryItem> items) {
        // Keeps the caller's list itself, not a copy, and tells attached views to refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setMultiplePick(boolean multiplePick) {
        // Does not notify, so visible marks change only when views are next bound.
        this.multiplePick = multiplePick;
    }

    public GalleryItem getGalleryItem(int position) {
        return items.get(position);
    }

    /**
     * Flips the item's selection and shows or hides the mark on its view.
     */
    public void toggleSelection(View view, int position) {
        GalleryItem item = items.get(position);
        item.selected = !item.selected;
        // Shows the mark even when multiplePick is off; getView hides it again in that case when
        // the view is rebound.
        view.findViewById(R.id.imgQueueMultiSelected).setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    public int getSelectedCount() {
        // Counted by building the selected list, so each call scans all items.
        return getSelectedItems().size();
    }

    public ArrayList<GalleryItem> getSelectedItems() {
        ArrayList<GalleryItem> selected = new ArrayList<GalleryItem>();
        for (GalleryItem item : items) {
            if (item.selected) selected.add(item);
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which HorizontalListView passes along with item clicks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no view is handed back for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_item, parent, false);
        }
        GalleryItem item = items.get(position);
        // Device files need the file scheme; bundled paths are URIs already.
        imageLoader.displayImage(item.isOnSdCard ? "file://" + item.path : item.path,
                (ImageView) convertView.findViewById(R.id.imgQueue));
        // Set on every bind, so a reused view never keeps the mark of its previous item.
        convertView.findViewById(R.id.imgQueueMultiSelected)
                .setVisibility(multiplePick && item.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
