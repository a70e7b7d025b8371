package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.folioview.model.VideoOverlayViewModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;

/**
 * A video overlay's view, a stand-in for the video player: it holds its model and plays nothing
 * (playing needs a device).
 */
public class VideoOverlayView extends View implements IOverlayView {
    private final Article _article;
    private final VideoOverlayViewModel _model;

    public VideoOverlayView(Context context, Article article, VideoOverlayViewModel model, Orientation orientation,
                            OverlayBindingActionService bindingService,
                            ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context);
        _article = article;
        _model = model;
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
        return _model.getOverlay();
    }
}
