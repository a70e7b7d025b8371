package com.altavan.android.walsworth.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the overlay views by the OverlayFactory; nothing calls into it.
 */
@Singleton
public class BitmapUtils {

    @Inject
    public BitmapUtils() {}
}
