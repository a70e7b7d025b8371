/*
 * Holds an article's id and its overlay list, both set once. getOverlays returns the list it was
 * given, not a copy.
 */
package com.altavan.android.walsworth.model;

import com.altavan.android.walsworth.foliomodel.Overlay;

import java.util.List;

/**
 * One article of a folio, with its overlays.
 */
public class Article {
    private final String _id;
    private final List<Overlay> _overlays;

    public Article(String id, List<Overlay> overlays) {
        _id = id;
        _overlays = overlays;
    }

    public String getId() {
        return _id;
    }

    public List<Overlay> getOverlays() {
        return _overlays;
    }
}
