/*
 * Stacks up to three IOverlayView layers in one FrameLayout and reports the article and overlay it
 * was built for. A FrameLayout draws later children above earlier ones. Adding the layers in
 * thumbnail, normal, viewport order therefore puts the thumbnail at the bottom and the viewport on
 * top.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.altavan.android.walsworth.content.LoadPriority;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * Stacks the layers of an image overlay: the thumbnail (if any) under the normal art, and the PDF
 * viewport (if any) on top.
 */
public class CrossfadeOverlayView extends FrameLayout implements IOverlayView {
    private final Article _article;
    private final Overlay _overlay;

    public CrossfadeOverlayView(Context context, LoadPriority.ContentType contentType, IOverlayView thumbnail,
                                IOverlayView normal, IOverlayView viewport, SignalFactory signalFactory,
                                Article article, Overlay overlay, int fadeDuration) {
        super(context);
        _article = article;
        _overlay = overlay;
        // Null layers are skipped, so an overlay with no thumbnail or viewport gets only its
        // normal layer. A layer's view must not already have a parent, since a view can have only
        // one.
        for (IOverlayView layer : new IOverlayView[] {thumbnail, normal, viewport}) {
            if (layer != null) {
                addView(layer.getView());
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Article getArticle() {
        return _article;
    }

    @Override
    public Overlay getData() {
        return _overlay;
    }
}
