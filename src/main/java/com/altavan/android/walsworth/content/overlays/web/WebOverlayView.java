package com.altavan.android.walsworth.content.overlays.web;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.altavan.android.walsworth.utils.NetworkUtils;
import com.altavan.android.walsworth.utils.UriUtils;
import com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

import javax.inject.Inject;

/**
 * A web overlay's view. It loads its overlay's URI on the first tap (through the gesture
 * listener) or, for an auto-start overlay, once it is in the window and its delay has passed.
 * Its page gets a ReadingApiMediator as its JavaScript bridge. It is placed inside a plain block
 * that shows until its page is loaded.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;
    private static final int HEIGHT = 200;

    private final Article _article;
    private final WebviewOverlay _overlay;
    private final OverlayTracker _tracker = new OverlayTracker();
    private final OverlayLifecycleDelegate _delegate;
    private final FrameLayout _placeholder;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    ThreadUtils _threadUtils;

    @Inject
    NetworkUtils _networkUtils;

    public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
                          ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context, null, overlay.id);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _article = article;
        _overlay = overlay;
        addJavascriptInterface(new ReadingApiMediator(this), JS_API_MEDIATOR);
        _placeholder = new FrameLayout(context) {
            /**
             * A parent hands no touch to an INVISIBLE child, so until the page is loaded the block
             * hands its touches to the web view itself.
             */
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (WebOverlayView.this.getVisibility() == VISIBLE) {
                    return super.dispatchTouchEvent(event);
                }
                return WebOverlayView.this.dispatchTouchEvent(event);
            }
        };
        _placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        _placeholder.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEIGHT));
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

    /**
     * Loads nothing while the URI can't be resolved (an http page offline).
     */
    @Override
    public boolean loadContent() {
        if (!UriUtils.isResolvableUri(_overlay.uri, _networkUtils)) {
            return false;
        }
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

    /**
     * The block that holds the web view.
     */
    @Override
    public View getView() {
        return _placeholder;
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
