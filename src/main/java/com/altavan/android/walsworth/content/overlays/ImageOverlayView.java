/*
 * Shows one layer of an image overlay by setting the Drawable it is given as the ImageView's
 * content. It also reports the article and overlay that layer belongs to. The renderer arrives
 * already built by the caller, so this class makes no raster-or-PDF choice of its own.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.altavan.android.walsworth.content.LoadPriority;
import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.ImageOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * One layer of an image overlay: draws what its renderer gives for its asset.
 */
public class ImageOverlayView extends ImageView implements IOverlayView {
    private final Article _article;
    private final ImageOverlay _overlay;

    public ImageOverlayView(Context context, Article article, ImageOverlay overlay, Asset asset,
                            Orientation orientation, Drawable renderer, LoadPriority.ContentType contentType,
                            SignalFactory signalFactory, boolean isRaster) {
        super(context);
        _article = article;
        _overlay = overlay;
        // A null renderer, which RendererFactory returns for an unreadable raster image, leaves
        // the view empty rather than failing.
        setImageDrawable(renderer);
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
