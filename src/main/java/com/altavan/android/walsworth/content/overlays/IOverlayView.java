package com.altavan.android.walsworth.content.overlays;

import android.view.View;

import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;

/**
 * A view built for one overlay of an article.
 */
public interface IOverlayView {
    View getView();

    Article getArticle();

    Overlay getData();
}
