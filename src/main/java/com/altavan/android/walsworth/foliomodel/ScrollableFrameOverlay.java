package com.altavan.android.walsworth.foliomodel;

/**
 * A frame whose content scrolls. Its view holds it; nothing reads more than its id.
 */
public class ScrollableFrameOverlay extends Overlay {

    public ScrollableFrameOverlay(String id) {
        super(id);
    }
}
