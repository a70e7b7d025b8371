package com.altavan.android.walsworth.webview;

/**
 * Receives the touch events that a page's event bridge reports through
 * DpsWebViewJavascriptInterface.
 */
public interface JavascriptEventHandler {
    void onJSEvent(String eventName, int x1, int y1, int x2, int y2, boolean consumed);

    boolean canScroll(int x, int y, int deltaX, int deltaY);
}
