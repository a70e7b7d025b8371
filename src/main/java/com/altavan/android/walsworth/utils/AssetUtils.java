package com.altavan.android.walsworth.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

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
        try (InputStream page = _context.getAssets().open(BANNER_PAGE)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
