package com.altavan.android.walsworth.utils;

import android.content.Context;

import com.google.common.io.Closer;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Answers questions about the app's bundled assets.
 */
@Singleton
public class AssetUtils {
    /**
     * The entitlement banner's page, in assets.
     */
    public static final String BANNER_PAGE = "banner/index.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    /**
     * Whether the entitlement banner's page is bundled.
     */
    public boolean evaluateBannerAvailability() {
        boolean available = false;
        final Closer closer = Closer.create();
        try {
            closer.register(_context.getAssets().open(BANNER_PAGE));
            available = true;
        } catch (IOException e) {
            // not bundled
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                // don't care
            }
        }
        return available;
    }
}
