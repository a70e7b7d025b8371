package com.altavan.android.walsworth.foliomodel;

/**
 * A piece of art of an overlay: where it is in the folio and its size.
 */
public abstract class Asset {
    public final String uri;
    public final Dimension size;

    protected Asset(String uri, Dimension size) {
        this.uri = uri;
        this.size = size;
    }
}
