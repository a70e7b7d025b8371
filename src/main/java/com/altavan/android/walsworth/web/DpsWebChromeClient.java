/*
 * Logs WebView console messages at the log level matching their severity and swallows JavaScript
 * alerts unless they are turned on. It also grants more database quota whenever the page asks for
 * it.
 */
package com.altavan.android.walsworth.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;

public class DpsWebChromeClient extends WebChromeClient
{
    /**
     * Starts false, so alerts are answered silently until setJsAlertsEnabled(true) is called.
     */
    private boolean _jsAlertsEnabled = false;

    @Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // Errors, plain logs and warnings each get their own level, and every other level falls
        // through to debug.
        if(ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else if(ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel())) {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else if(ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel())) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else  {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }

		// Returning true reports the message as handled, so the WebView does not log it again
		// itself.
		return true;
	}


	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

	    DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);

	    if(_jsAlertsEnabled == false) {
            // Confirming completes the script's alert call so the page keeps running, and
            // returning true stops the default dialog from appearing.
            result.confirm();
            return true;
        }

		// Returning false lets the WebView show its default alert dialog.
		return false;
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
	    // Grants twice the size the page estimated; an estimate of 5 MB gives a 10 MB quota.
	    quotaUpdater.updateQuota(2 * estimatedSize);
	}
	
	/**
	 * Allow alerts to display with the default dialog.
	 */
	public void setJsAlertsEnabled(boolean value) {
	    _jsAlertsEnabled = value;
	}

}
