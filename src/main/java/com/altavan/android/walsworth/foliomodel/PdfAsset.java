package com.altavan.android.walsworth.foliomodel;

/**
 * Art held as a PDF page.
 */
public class PdfAsset extends Asset {

    public PdfAsset(String uri, Dimension size) {
        super(uri, size);
    }
}
