package com.altavan.android.walsworth.foliomodel;

/**
 * Art held as a bitmap image.
 */
public class RasterAsset extends Asset {

    public RasterAsset(String uri, Dimension size) {
        super(uri, size);
    }
}
