package com.altavan.android.walsworth.library.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.model.Folio;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folios' preview images from the assets, at the path that library.json gives.
 */
@Singleton
public class FolioPreviewProvider {
    private final Context _context;

    @Inject
    public FolioPreviewProvider(Context context) {
        _context = context;
    }

    /**
     * Returns null when the image cannot be read.
     */
    public Bitmap getPreview(Folio folio) {
        Bitmap result = null;
        final Closer closer = Closer.create();
        try {
            InputStream in = closer.register(_context.getAssets().open(folio.getPreview()));
            result = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            DpsLog.w(DpsLogCategory.LIBRARY, e, "Cannot read preview %s", folio.getPreview());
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
