/*
 * Keeps every link in the same WebView by loading it there and reporting it as handled.
 */
package com.altavan.android.walsworth.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppBrowserClient extends WebViewClient
{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
