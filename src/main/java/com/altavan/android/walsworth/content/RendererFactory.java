package com.altavan.android.walsworth.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.PdfAsset;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.utils.AssetUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The raster renderer draws the asset's image file from the assets. The PDF renderers are a
 * stand-in: instead of rasterizing a page, each is a plain placeholder of the asset's size in one
 * solid colour (PDF green, PDF viewport a translucent grey over the PDF).
 */
@Singleton
public class RendererFactory {
    private static final int PDF_COLOR = 0xFF6BBF7A;
    private static final int VIEWPORT_COLOR = 0x40000000;

    private final Context _context;
    private final AssetUtils _assetUtils;

    @Inject
    public RendererFactory(Context context, AssetUtils assetUtils) {
        _context = context;
        _assetUtils = assetUtils;
    }

    /**
     * Null when a raster asset's image cannot be read.
     */
    public Drawable rendererForAsset(Article article, Asset asset) {
        return asset instanceof PdfAsset ? placeholder(asset, PDF_COLOR) : decode(asset);
    }

    /**
     * The stand-in draws the whole page or, for the viewport, its translucent layer; it ignores
     * fitToBounds.
     */
    public Drawable rendererForPdfAsset(Article article, PdfAsset asset, boolean fitToBounds, boolean viewport) {
        return placeholder(asset, viewport ? VIEWPORT_COLOR : PDF_COLOR);
    }

    private Drawable decode(Asset asset) {
        Bitmap bitmap = _assetUtils.readImage(asset.uri);
        return bitmap == null ? null : new BitmapDrawable(_context.getResources(), bitmap);
    }

    private Drawable placeholder(Asset asset, int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(asset.size.width);
        drawable.setIntrinsicHeight(asset.size.height);
        return drawable;
    }
}
