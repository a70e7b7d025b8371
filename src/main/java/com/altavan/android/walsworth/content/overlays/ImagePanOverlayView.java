package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.foliomodel.ImagePanOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * An image pan overlay's view; its model holds no art to pan.
 */
public class ImagePanOverlayView extends View implements IOverlayView {
    private final Article _article;
    private final ImagePanOverlay _overlay;

    public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation,
                               SignalFactory signalFactory) {
        super(context);
        _article = article;
        _overlay = overlay;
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
