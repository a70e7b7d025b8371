package com.altavan.android.walsworth.foliomodel;

import android.net.Uri;

/**
 * A web page shown on an article.
 */
public class WebviewOverlay extends Overlay {
    public Uri uri;

    public WebviewOverlay(String id) {
        super(id);
    }
}
