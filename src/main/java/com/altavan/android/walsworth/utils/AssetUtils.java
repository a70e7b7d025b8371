package com.altavan.android.walsworth.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.google.common.io.Closer;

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

    /**
     * The bundled image at the path; null when it cannot be read.
     */
    public Bitmap readImage(String path) {
        Bitmap result = null;
        final Closer closer = Closer.create();
        try {
            InputStream in = closer.register(_context.getAssets().open(path));
            result = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            DpsLog.w(DpsLogCategory.APPLICATION, e, "Cannot read %s", path);
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                // don't care
            }
        }
        return result;
    }
}
