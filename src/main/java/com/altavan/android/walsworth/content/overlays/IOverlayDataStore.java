package com.altavan.android.walsworth.content.overlays;

/**
 * Passed on to the overlay views; nothing calls into it.
 */
public interface IOverlayDataStore {
}
