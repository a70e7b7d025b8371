package com.altavan.android.walsworth.content.overlays.web;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.content.overlays.IOverlayDataStore;
import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.content.overlays.OverlayLifecycleDelegate;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.WebviewOverlay;
import com.altavan.android.walsworth.jsapi.ReadingApiMediator;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

import javax.inject.Inject;

/**
 * A web overlay's view. It loads its overlay's URI on the first tap (through the gesture
 * listener) or, for an auto-start overlay, once it is in the window and its delay has passed.
 * Its page gets a ReadingApiMediator as its JavaScript bridge.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView {
    private final Article _article;
    private final WebviewOverlay _overlay;
    private final OverlayTracker _tracker = new OverlayTracker();
    private final OverlayLifecycleDelegate _delegate;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    ThreadUtils _threadUtils;

    public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
                          ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context, null, overlay.id);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _article = article;
        _overlay = overlay;
        addJavascriptInterface(new ReadingApiMediator(this), JS_API_MEDIATOR);
        _delegate = new OverlayLifecycleDelegate(this, overlay.autoStart, overlay.autoStartDelay, _executor,
                                                 activityLifecycleService, signalFactory) {
            @Override
            public void onAutoStart() {
                // called on the executor's thread
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadContent();
                    }
                });
            }
        };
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

    /**
     * In the window it is in view and focused.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _delegate.onInView();
        _delegate.onFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _delegate.onUnfocus();
        _delegate.onExitFar();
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
