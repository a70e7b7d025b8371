package com.altavan.android.walsworth.foliomodel;

/**
 * A video. Its view holds it; nothing reads more than its id.
 */
public class VideoOverlay extends Overlay {

    public VideoOverlay(String id) {
        super(id);
    }
}
