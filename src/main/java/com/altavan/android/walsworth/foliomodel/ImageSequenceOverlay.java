package com.altavan.android.walsworth.foliomodel;

/**
 * A sequence of images played as an animation. Its view holds it; nothing reads more than its id.
 */
public class ImageSequenceOverlay extends Overlay {

    public ImageSequenceOverlay(String id) {
        super(id);
    }
}
