package com.altavan.android.walsworth.folioview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the overlay views by the OverlayFactory; nothing calls into it.
 */
@Singleton
public class FolioViewUtils {

    @Inject
    public FolioViewUtils() {}
}
