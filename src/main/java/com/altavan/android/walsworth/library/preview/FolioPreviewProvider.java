package com.altavan.android.walsworth.library.preview;

import android.graphics.Bitmap;

import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.utils.AssetUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folios' preview images from the assets, at the path that library.json gives.
 */
@Singleton
public class FolioPreviewProvider {
    private final AssetUtils _assetUtils;

    @Inject
    public FolioPreviewProvider(AssetUtils assetUtils) {
        _assetUtils = assetUtils;
    }

    /**
     * Returns null when the image cannot be read.
     */
    public Bitmap getPreview(Folio folio) {
        return _assetUtils.readImage(folio.getPreview());
    }
}
