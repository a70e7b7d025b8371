package com.altavan.android.walsworth.utils;

import android.net.Uri;

/**
 * Tells URIs apart by scheme.
 */
public final class UriUtils {

    private UriUtils() {}

    /**
     * An http(s) URI resolves only while the device is online; any other URI always does.
     */
    public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
        return !isHttpUri(uri) || networkUtils.isOnline();
    }

    public static boolean isHttpUri(Uri uri) {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }
}
