package com.fenmeno.gallery;

/**
 * One image of the picker or of an editor list: a device file, or a bundled image whose path is
 * already a URI.
 */
public class GalleryItem {

    /**
     * File path on the card, or URI of a bundled image
     */
    public String path;

    /**
     * Marked in multiple pick
     */
    public boolean selected;

    /**
     * False for bundled images
     */
    public boolean isOnSdCard = true;
}
