package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;

/**
 * An overlay's view that shows nothing of its own, only a plain block in its kind's colour: it
 * holds its article and overlay.
 */
public class EmptyOverlayView extends View implements IOverlayView {
    private static final int HEIGHT = 120;

    private final Article _article;
    private final Overlay _overlay;

    public EmptyOverlayView(Context context, Article article, Overlay overlay, int color) {
        super(context);
        _article = article;
        _overlay = overlay;
        setBackgroundColor(color);
        setMinimumHeight(HEIGHT);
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
