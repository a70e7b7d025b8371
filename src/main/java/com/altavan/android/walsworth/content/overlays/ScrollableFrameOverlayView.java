/*
 * Shows a scrollable frame overlay as an EmptyOverlayView built from the article, the overlay and
 * a fixed colour, adding no behaviour of its own.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;

import com.altavan.android.walsworth.foliomodel.ScrollableFrameOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * A scrollable frame overlay's view; its model holds no content to scroll.
 */
public class ScrollableFrameOverlayView extends EmptyOverlayView {
    public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay, Orientation orientation,
                                      SignalFactory signalFactory) {
        // Only the context, article, overlay and a fixed opaque colour reach the superclass; the
        // orientation and signal factory are not passed on.
        super(context, article, overlay, 0xFF78909C);
    }
}
