/*
 * Controls navigation in an app WebView and feeds bridge scripts into every loaded page.
 * shouldOverrideUrlLoading blocks URIs that UriUtils rejects and hands navto and goto URIs to the
 * NavigationController. It lets the WebView load everything else. On each page other than
 * about:blank, one script from the assets is injected when the page starts and three more when it
 * finishes. The DpsAbstractWebView is then told that loading is done. Dependencies come from the
 * application graph when the client is built.
 */
package com.altavan.android.walsworth.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.utils.NetworkUtils;
import com.altavan.android.walsworth.utils.UriUtils;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class DpsWebViewClient extends WebViewClient
{
    @Inject
    NetworkUtils _networkUtils;
    
    @Inject
    NavigationController _navigationController;

    public DpsWebViewClient()
    {
        // Injection runs in the constructor so both fields are set before any WebView callback
        // reads them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString)
    {
        boolean result;

        Uri uri = Uri.parse(urlString);
        // The resolvability check runs before the scheme checks, so a URI it rejects is dropped
        // even when its scheme is navto or goto.
        if(!UriUtils.isResolvableUri(uri, _networkUtils))
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", urlString);
            // True means the WebView does not load the URL, and nothing else handles it.
            result = true;
        }
        else if("navto".equalsIgnoreCase(uri.getScheme()))
        {
            // Scheme matching ignores case, so "NAVTO:" and "navto:" both reach this branch.
            _navigationController.handleNavToUri(uri);
            result = true;
        }
        else if("goto".equalsIgnoreCase(uri.getScheme()))
        {
            _navigationController.handleGoToUri(uri);
            result = true;
        }
        else
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", urlString);
            // False lets the WebView load the URL itself.
            result = false;
        }

        return result;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);

        // re-route to default handler
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Blank pages get no bridge scripts.
        if(url.equals("about:blank"))
        {
            return;
        }

        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);

        String data = readFile(view, "webview/adobe_event_bridge_early.js");
        injectJavascript(view, data);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // This logs before the blank check, unlike onPageStarted, so about:blank finishes are
        // logged too.
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        if(url.equals("about:blank"))
        {
            return;
        }

        String data;

        data = readFile(view, "webview/adobe_event_bridge.js");
        // Every occurrence of the token becomes "true" below API 16 and "false" otherwise; on API
        // 15 the script sees true.
        data = data.replace("VALUE_FROM_JAVA__IS_API_15", Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN));
        injectJavascript(view, data);

        data = readFile(view, "webview/adobedps_walk_dom_elements.js");
        injectJavascript(view, data);

        data = readFile(view, "webview/adobedps_new_windows.js");
        injectJavascript(view, data);

        // This throws ClassCastException for any WebView that is not a DpsAbstractWebView.
        DpsAbstractWebView dpsWebView = (DpsAbstractWebView) view;
        // The view is notified only after all three finish-time scripts have been handed to the
        // WebView.
        dpsWebView.onPageFinished();
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String code)
    {
        // evaluateJavascript exists only from KitKat on, so older devices run the code through a
        // javascript: URL.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            view.loadUrl("javascript:" + code);
        }
        else
        {
            // The null callback discards whatever value the script returns.
            view.evaluateJavascript(code, null);
        }
    }

    private String readFile(WebView view, String path)
    {
        String result = null;
        // The stream is registered with the Closer so the finally block closes it whether or not
        // reading succeeds.
        final Closer closer = Closer.create();

        try
        {
            InputStream is = closer.register(view.getContext().getAssets().open(path));
            // Reads the whole asset as UTF-8 into a single string.
            result = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
        }
        catch(IOException e)
        {
            // On a read failure the error is logged and the method returns null.
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", path);
        }
        finally
        {
            try
            {
                closer.close();
            }
            catch(IOException e)
            {
                // don't care
            }
        }
        return result;
    }
}
