package com.altavan.android.walsworth.model;

/**
 * One article of a folio.
 */
public class Article {
    private final String _id;

    public Article(String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }
}
