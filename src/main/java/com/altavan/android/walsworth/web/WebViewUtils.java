package com.altavan.android.walsworth.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides utility methods for configuring a WebView to carry out basic
 * duties within the app.
 * 
 */
@Singleton
public class WebViewUtils
{

	@Inject
    public WebViewUtils() {}

    /**
     * Basic configuration for WebViews that house the viewer HTML/JS UI assets.
     * Enables JavaScript and Local Storage.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @SuppressWarnings("deprecation")
    public void applyViewerConfig(WebView webView)
    {
        // Local storage must be on for the viewer assets' scripts.
        webView.getSettings().setDomStorageEnabled(true);
        
        // Legacy storage method for pre-KitKat devices
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            // Pre-KitKat WebViews need an explicit database path; "webdb" is an app-private
            // directory.
            File databaseDir = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(databaseDir.getPath());
        }
        webView.getSettings().setDatabaseEnabled(true);
        
        // Ensure that webview JS is enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        
        // Remote debugging is turned on only for debuggable builds on KitKat and later. The
        // setting is static, so it covers every WebView in the process.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

}
