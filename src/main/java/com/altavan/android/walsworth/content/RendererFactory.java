package com.altavan.android.walsworth.content;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.PdfAsset;
import com.altavan.android.walsworth.model.Article;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the raster and PDF renderers: instead of decoding or rasterizing an asset, each
 * renderer is a plain placeholder of the asset's size in one solid colour (raster blue, PDF green,
 * PDF viewport a translucent grey over the PDF).
 */
@Singleton
public class RendererFactory {
    private static final int RASTER_COLOR = 0xFF5C8DD6;
    private static final int PDF_COLOR = 0xFF6BBF7A;
    private static final int VIEWPORT_COLOR = 0x40000000;

    @Inject
    public RendererFactory() {}

    public Drawable rendererForAsset(Article article, Asset asset) {
        return placeholder(asset, asset instanceof PdfAsset ? PDF_COLOR : RASTER_COLOR);
    }

    /**
     * The stand-in draws the whole page or, for the viewport, its translucent layer; it ignores
     * fitToBounds.
     */
    public Drawable rendererForPdfAsset(Article article, PdfAsset asset, boolean fitToBounds, boolean viewport) {
        return placeholder(asset, viewport ? VIEWPORT_COLOR : PDF_COLOR);
    }

    private Drawable placeholder(Asset asset, int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(asset.size.width);
        drawable.setIntrinsicHeight(asset.size.height);
        return drawable;
    }
}
