/*
 * Builds an image pan overlay's view as an EmptyOverlayView block in its own fixed colour. It
 * holds the article and overlay for getArticle and getData.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;

import com.altavan.android.walsworth.foliomodel.ImagePanOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * An image pan overlay's view; its model holds no art to pan.
 */
public class ImagePanOverlayView extends EmptyOverlayView {
    public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation,
                               SignalFactory signalFactory) {
        super(context, article, overlay, 0xFF8D6E63);
    }
}
