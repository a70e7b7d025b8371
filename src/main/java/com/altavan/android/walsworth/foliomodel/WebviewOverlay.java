package com.altavan.android.walsworth.foliomodel;

import android.net.Uri;

/**
 * A web page shown on an article. It loads on the first tap, or by itself once in view when
 * autoStart is set (after autoStartDelay milliseconds).
 */
public class WebviewOverlay extends Overlay {
    public Uri uri;
    public boolean autoStart;
    public int autoStartDelay;

    public WebviewOverlay(String id) {
        super(id);
    }
}
