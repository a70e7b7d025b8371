package com.altavan.android.walsworth.content.overlays.web;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.content.overlays.IOverlayDataStore;
import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.WebviewOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

/**
 * CONTRACT STUB (issue 5 completes it): a web overlay's view.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView {
    private final Article _article;
    private final WebviewOverlay _overlay;
    private final OverlayTracker _tracker = new OverlayTracker();

    public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
                          ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context, null, overlay.id);
        _article = article;
        _overlay = overlay;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    public WebviewOverlay getFolioOverlay() {
        return _overlay;
    }

    @Override
    public boolean loadContent() {
        loadUrl(_overlay.uri.toString());
        return true;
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
