package com.altavan.android.walsworth.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * CONTRACT STUB (issue 3 completes it): a viewer web view, hidden until its content is loaded.
 * Subclasses register their JsApiMediator with addJavascriptInterface(mediator, JS_API_MEDIATOR).
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
    public static final String JS_API_MEDIATOR = "jsApiMediator";

    public DpsAbstractWebView(Context context, AttributeSet attrs, String webOverlayId) {
        super(context, attrs);
    }

    /**
     * Starts loading the subclass's content; returns false when it could not be started.
     */
    public abstract boolean loadContent();

    public boolean isUserInteractionEnabled() {
        return true;
    }

    /**
     * Called by DpsWebViewClient when a page has finished loading.
     */
    public void onPageFinished() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onJSEvent(String eventName, int x1, int y1, int x2, int y2, boolean consumed) {
    }

    @Override
    public boolean canScroll(int x, int y, int deltaX, int deltaY) {
        return true;
    }
}
