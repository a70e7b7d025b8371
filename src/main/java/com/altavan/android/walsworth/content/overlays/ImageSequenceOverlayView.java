package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.foliomodel.ImageSequenceOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.BitmapUtils;

/**
 * An image sequence overlay's view; its model holds no images to play.
 */
public class ImageSequenceOverlayView extends View implements IOverlayView {
    private final Article _article;
    private final ImageSequenceOverlay _overlay;

    public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context, Orientation orientation,
                                    BitmapUtils bitmapUtils, ActivityLifecycleService activityLifecycleService) {
        super(context);
        _article = article;
        _overlay = overlay;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Article getArticle() {
        return _article;
    }

    @Override
    public Overlay getData() {
        return _overlay;
    }
}
