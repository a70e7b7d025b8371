package com.altavan.android.walsworth.foliomodel.parser;

/**
 * The kinds of overlay a folio's articles hold.
 */
public enum OverlayType {
    AUDIO, BUTTON, HYPERLINK, IMAGE, IMAGE_PAN, IMAGE_SEQUENCE, MULTISTATE, SCROLLABLE_FRAME, VIDEO, WEBVIEW
}
