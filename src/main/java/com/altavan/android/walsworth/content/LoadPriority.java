package com.altavan.android.walsworth.content;

/**
 * How urgently a piece of content loads.
 */
public final class LoadPriority {

    private LoadPriority() {}

    /**
     * The kind of content, which sets its priority: an overlay's art, its background (thumbnail)
     * layer, and its PDF viewport layer.
     */
    public enum ContentType {
        OVERLAY, OVERLAY_BACKGROUND, OVERLAY_VIEWPORT
    }
}
