/*
 * Holds a folio's fixed id, articles and preview path, and its one mutable property, the title.
 * Changes to the title reach listeners through the changed signal.
 */
package com.altavan.android.walsworth.model;

import com.altavan.android.walsworth.signal.Signal;

import java.util.Collections;
import java.util.List;

/**
 * A magazine issue: its id, title, articles and preview image (an asset path). A title change is
 * dispatched on the changed signal.
 */
public class Folio {
    private final String _id;
    private String _title;
    private final List<Article> _articles;
    private final String _preview;
    private final Signal<List<PropertyChange<Folio>>> _changedSignal = new Signal<List<PropertyChange<Folio>>>();

    public Folio(String id, String title, List<Article> articles, String preview) {
        _id = id;
        _title = title;
        _articles = articles;
        _preview = preview;
    }

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        // The field is updated before dispatching, so handlers that call getTitle see the new
        // value. The signal fires even when the title is unchanged.
        _title = title;
        _changedSignal.dispatch(Collections.singletonList(new PropertyChange<Folio>(this, "title", title)));
    }

    public List<Article> getArticles() {
        // Returns the list given to the constructor, not a copy.
        return _articles;
    }

    public String getPreview() {
        return _preview;
    }

    public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
        return _changedSignal;
    }
}
