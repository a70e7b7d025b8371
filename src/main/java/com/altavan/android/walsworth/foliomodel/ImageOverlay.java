package com.altavan.android.walsworth.foliomodel;

/**
 * An image, with art for each orientation and optionally a thumbnail shown while the art loads.
 */
public class ImageOverlay extends Overlay {
    public Asset portraitAsset;
    public Asset landscapeAsset;
    public Asset portraitPdfThumbnail;
    public Asset landscapePdfThumbnail;

    public ImageOverlay(String id) {
        super(id);
    }
}
