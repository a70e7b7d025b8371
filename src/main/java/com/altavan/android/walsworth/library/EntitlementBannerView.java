package com.altavan.android.walsworth.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.altavan.android.walsworth.jsapi.LibraryApiMediator;
import com.altavan.android.walsworth.utils.AssetUtils;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

/**
 * The library's entitlement banner: the bundled banner page, which reaches the library services
 * through a LibraryApiMediator. It starts loading when it is built.
 */
public class EntitlementBannerView extends DpsAbstractWebView {

    @SuppressLint("AddJavascriptInterface")
    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
        addJavascriptInterface(new LibraryApiMediator(this), JS_API_MEDIATOR);
        loadContent();
    }

    @Override
    public boolean loadContent() {
        loadUrl("file:///android_asset/" + AssetUtils.BANNER_PAGE);
        return true;
    }
}
