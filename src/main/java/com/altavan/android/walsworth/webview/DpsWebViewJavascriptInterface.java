/*
 * Holds the object a page's JavaScript calls into. openInNewWindow routes a URL by scheme: navto
 * and goto go to the NavigationController on the UI thread, file and http URIs go to it directly,
 * and anything else goes to the ExternalIntentHandler. jsEvent and api15CanScroll pass page events
 * and scroll questions to the JavascriptEventHandler given at construction. Only methods marked
 * @JavascriptInterface are reachable from script, and the WebView calls them on its own bridge
 * thread rather than the UI thread.
 */
package com.altavan.android.walsworth.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.parser.OverlayType;
import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.utils.ExternalIntentHandler;
import com.altavan.android.walsworth.utils.UriUtils;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;
import com.google.common.base.Strings;

import javax.inject.Inject;

/**
 * Exposes methods to JavaScript running in a web view, handles the URLs it
 * asks to open and forwards its events to a JavascriptEventHandler.
 * 
 */
public class DpsWebViewJavascriptInterface
{
    /**
     * Never null, because the constructor rejects a null handler.
     */
    private JavascriptEventHandler _handler;

    @Inject
    NavigationController _navigationController;

    @Inject
    ExternalIntentHandler _externalIntentHandler;

    @Inject
    ThreadUtils _threadUtils;
    
    /**
     * Passed to the external handler for analytics and may be null.
     */
    private String _webOverlayId;

    @JavascriptInterface
    public void openInNewWindow(String strUrl)
    {
        // A null or empty URL is ignored without logging.
        if(Strings.isNullOrEmpty(strUrl) == false)
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", strUrl);
            
            final Uri uri = Uri.parse(strUrl);

			// The URI is final so the Runnable can capture it; navigation is posted rather than
			// run on the bridge thread.
			if("navto".equalsIgnoreCase(uri.getScheme()))
			{
				// navigation runs on the UI thread
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						_navigationController.handleNavToUri(uri);
					}
				});
			}
			else if("goto".equalsIgnoreCase(uri.getScheme()))
			{
				// navigation runs on the UI thread
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						_navigationController.handleGoToUri(uri);
					}
				});
			}
            else if(UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri))
            {
                // File and http URIs are passed straight from the bridge thread, not posted to the
                // UI thread.
                _navigationController.handleUri(uri, true);
            }
            else
            {
                // Other schemes, such as mailto, go to the external handler, and a false result is
                // only logged.
                if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW))
                {
                    DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", strUrl);
                }
            }
        }
    }

    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId)
    {
        // Injection runs before the null check, so it has already happened when the constructor
        // throws.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        if(handler == null)
        {
            throw new IllegalArgumentException("Handler cannot be null.");
        }
        
        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    @JavascriptInterface
    public void jsEvent(String eventName, int x1, int y1, int x2, int y2, boolean consumed)
    {
        // Only the first point (x1, y1) is logged, although both points are forwarded.
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", eventName, x1, y1, consumed);
        _handler.onJSEvent(eventName, x1, y1, x2, y2, consumed);
    }

    @JavascriptInterface
    public boolean api15CanScroll(int x, int y, int deltaX, int deltaY)
    {
        // The handler's answer is returned synchronously to the calling script.
        return _handler.canScroll(x, y, deltaX, deltaY);
    }
}
