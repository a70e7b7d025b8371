package com.altavan.android.walsworth.debug.log;

/**
 * Areas of the app that log lines are filed under; the name becomes part of the log tag.
 */
public enum DpsLogCategory {
    APPLICATION, ANALYTICS, AUTHENTICATION, JS_BRIDGE, LIBRARY, NETWORK, OVERLAYS, WEBVIEW
}
