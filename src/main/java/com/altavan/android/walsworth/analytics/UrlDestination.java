package com.altavan.android.walsworth.analytics;

/**
 * Where a clicked URL was opened.
 */
public enum UrlDestination {
    IN_WEB_VIEWER, EXTERNAL
}
