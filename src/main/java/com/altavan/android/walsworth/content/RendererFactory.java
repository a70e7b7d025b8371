package com.altavan.android.walsworth.content;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.PdfAsset;
import com.altavan.android.walsworth.model.Article;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;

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

    @Inject
    public RendererFactory(Context context) {
        _context = context;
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
        Drawable result = null;
        Closer closer = Closer.create();
        try {
            InputStream in = closer.register(_context.getAssets().open(asset.uri));
            result = new BitmapDrawable(_context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            DpsLog.w(DpsLogCategory.OVERLAYS, e, "Cannot read %s", asset.uri);
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                // don't care
            }
        }
        return result;
    }

    private Drawable placeholder(Asset asset, int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(asset.size.width);
        drawable.setIntrinsicHeight(asset.size.height);
        return drawable;
    }
}
