package com.altavan.android.walsworth.folioview.controller;

/**
 * Where content stands in the reading window; passed on to the lifecycle delegates, which do not
 * read it.
 */
public final class WindowLocation {
}
