/*
 * Builds an image sequence overlay's view as an EmptyOverlayView block in its own fixed colour.
 * Its arguments put the article first and the context third, so the context is moved to the front
 * in the call to super.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;

import com.altavan.android.walsworth.foliomodel.ImageSequenceOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.BitmapUtils;

/**
 * An image sequence overlay's view; its model holds no images to play.
 */
public class ImageSequenceOverlayView extends EmptyOverlayView {
    public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context, Orientation orientation,
                                    BitmapUtils bitmapUtils, ActivityLifecycleService activityLifecycleService) {
        super(context, article, overlay, 0xFFC0CA33);
    }
}
