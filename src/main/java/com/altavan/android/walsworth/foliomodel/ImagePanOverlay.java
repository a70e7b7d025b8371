package com.altavan.android.walsworth.foliomodel;

/**
 * An image larger than its frame, panned inside it. Its view holds it; nothing reads more than its id.
 */
public class ImagePanOverlay extends Overlay {

    public ImagePanOverlay(String id) {
        super(id);
    }
}
