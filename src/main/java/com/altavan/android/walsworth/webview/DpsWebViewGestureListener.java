package com.altavan.android.walsworth.webview;

import android.view.MotionEvent;
import android.view.View;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.analytics.UrlDestination;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.WebviewOverlay;
import com.altavan.android.walsworth.foliomodel.parser.OverlayType;
import com.altavan.android.walsworth.folioview.gesture.OnGestureListener;
import com.altavan.android.walsworth.utils.UriUtils;

import javax.inject.Inject;

/**
 * Listener for a DpsAbstractWebView that lazily loads content on first tap and tracks
 * interaction time for web overlays.
 */
public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener
{
    private final DpsAbstractWebView _dpsWebView;

    @Inject
    TrackerService _trackerService;

    DpsWebViewGestureListener(DpsAbstractWebView dpsWebView)
    {
        _dpsWebView = dpsWebView;

        // Injection comes from the application graph because the constructor takes the view
        // argument and so is not built by Dagger.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // reset time for each interaction
        if(_dpsWebView instanceof WebOverlayView)
        {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }

        // If the webview is not visible, then we have not initiated its loading.
        if(_dpsWebView.getVisibility() != View.VISIBLE)
        {
            // Claiming onDown while hidden keeps the gesture alive until onSingleTapConfirmed,
            // which does the lazy load.
            return true;
        }

        // Only claim the gesture when the webview accepts user interaction.
        return _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        /*
         * If the webview is already VISIBLE, its content is loaded and the tap
         * is not handled here.
         */
        if(_dpsWebView.getVisibility() == View.VISIBLE)
        {
            // Returning false lets the tap pass to whoever handles it next.
            return false;
        }

        // The webview has not loaded its content yet: attempt to lazy load
        // the content url and report the tap as handled.
        if(_dpsWebView.loadContent())
        {
            if(_dpsWebView instanceof WebOverlayView)
            {
                WebviewOverlay overlay = ((WebOverlayView) _dpsWebView).getFolioOverlay();
                // Only http URIs are counted as URL clicks, and only when loadContent reports
                // success.
                if(UriUtils.isHttpUri(overlay.uri))
                {
                    _trackerService.trackURLClicks(overlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, overlay.id, OverlayType.WEBVIEW);
                }

            }
        }

        // The tap is consumed even if loadContent fails.
        return true;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D delta)
    {
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", delta.x, delta.y);
        // Scrolling is never limited: the delta is returned unchanged.
        return delta;
    }

}
