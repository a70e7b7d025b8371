package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.ScrollableFrameOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;

/**
 * A scrollable frame overlay's view, an empty scroll view (its model holds no content).
 */
public class ScrollableFrameOverlayView extends ScrollView implements IOverlayView {
    private final Article _article;
    private final ScrollableFrameOverlay _overlay;

    public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay, Orientation orientation,
                                      SignalFactory signalFactory) {
        super(context);
        _article = article;
        _overlay = overlay;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Article getArticle() {
        return _article;
    }

    @Override
    public Overlay getData() {
        return _overlay;
    }
}
