package com.altavan.android.walsworth.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.folioview.gesture.OnGestureListener;
import com.altavan.android.walsworth.web.DpsWebChromeClient;
import com.altavan.android.walsworth.web.WebViewUtils;

/**
 * A viewer web view: viewer settings, DpsWebViewClient, DpsWebChromeClient and a
 * DpsWebViewJavascriptInterface, with its touches going through a DpsWebViewGestureListener. It
 * stays hidden (INVISIBLE) until its content is loaded.
 * Subclasses register their JsApiMediator with addJavascriptInterface(mediator, JS_API_MEDIATOR).
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
    public static final String JS_API_MEDIATOR = "jsApiMediator";

    /**
     * The name under which the bundled scripts reach the DpsWebViewJavascriptInterface.
     */
    static final String JS_WEB_VIEW = "dpsWebView";

    private final DpsWebViewGestureListener _gestureListener;
    private final GestureDetector _gestureDetector;

    @SuppressLint("AddJavascriptInterface")
    public DpsAbstractWebView(Context context, AttributeSet attrs, String webOverlayId) {
        super(context, attrs);
        MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), JS_WEB_VIEW);

        _gestureListener = new DpsWebViewGestureListener(this);
        _gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return _gestureListener.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return _gestureListener.onSingleTapConfirmed(e);
            }

            /**
             * True (the page does not scroll) when the listener allows none of the delta.
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                OnGestureListener.Vector2D allowed = _gestureListener.allowScroll(
                        new OnGestureListener.Vector2D((int) distanceX, (int) distanceY));
                return allowed.x == 0 && allowed.y == 0;
            }
        });
        setVisibility(INVISIBLE);
    }

    /**
     * A down that the gesture listener does not claim leaves the whole gesture to the parent; the
     * view takes every other gesture, and a move whose scroll the listener blocks does not reach
     * the page.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = _gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !handled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handled) {
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Starts loading the subclass's content; returns false when it could not be started.
     */
    public abstract boolean loadContent();

    public boolean isUserInteractionEnabled() {
        return true;
    }

    /**
     * Called by DpsWebViewClient when a page has finished loading: shows the view, unless its
     * parent has set it GONE.
     */
    public void onPageFinished() {
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * A touch that the page consumed keeps the parent from taking the gesture over. Called on the
     * JavaScript bridge thread.
     */
    @Override
    public void onJSEvent(String eventName, int x1, int y1, int x2, int y2, final boolean consumed) {
        post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(consumed);
                }
            }
        });
    }

    /**
     * Asked by the page on API 15: true when the gesture listener allows any of the delta.
     */
    @Override
    public boolean canScroll(int x, int y, int deltaX, int deltaY) {
        OnGestureListener.Vector2D allowed = _gestureListener.allowScroll(new OnGestureListener.Vector2D(deltaX, deltaY));
        return allowed.x != 0 || allowed.y != 0;
    }
}
