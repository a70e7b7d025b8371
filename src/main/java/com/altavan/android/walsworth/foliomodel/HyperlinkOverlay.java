package com.altavan.android.walsworth.foliomodel;

import android.graphics.Rect;
import android.net.Uri;

/**
 * A tappable area that opens a link, optionally drawn with up and down state art.
 */
public class HyperlinkOverlay extends Overlay {
    public Uri uri;
    public Rect portraitBounds;
    public Rect landscapeBounds;
    public boolean requestNavigationConfirmation;
    public boolean openInApplication;
    public String upStateAssetUri;
    public String downStateAssetUri;

    public HyperlinkOverlay(String id) {
        super(id);
    }
}
