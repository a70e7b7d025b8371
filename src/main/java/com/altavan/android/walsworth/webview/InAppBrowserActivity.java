/*
 * Shows a URI in a full-screen web view with JavaScript on. intentFor puts the URI in the intent's
 * data, and onCreate reads it back as a string and loads it.
 */
package com.altavan.android.walsworth.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The in-app browser: one web view, showing the intent's URI, whose links all stay inside it.
 */
public class InAppBrowserActivity extends Activity {

    public static Intent intentFor(Context context, Uri uri) {
        return new Intent(context, InAppBrowserActivity.class).setData(uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InAppBrowserClient());
        setContentView(webView);
        // Loads what intentFor stored as data, so the activity has to be started with that intent.
        webView.loadUrl(getIntent().getDataString());
    }
}
