package com.altavan.android.walsworth.utils;

import android.content.Context;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * TEMP stand-in for issue 3's AssetUtils, so that CoverGridView builds here.
 */
@Singleton
public class AssetUtils {
    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    /**
     * Whether the banner page is bundled.
     */
    public boolean evaluateBannerAvailability() {
        try {
            _context.getAssets().open("banner/index.html").close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
