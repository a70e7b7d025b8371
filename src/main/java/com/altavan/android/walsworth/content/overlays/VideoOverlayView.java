package com.altavan.android.walsworth.content.overlays;

import android.content.Context;

import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.folioview.model.VideoOverlayViewModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;

/**
 * A video overlay's view, a stand-in for the video player: it holds its model and plays nothing
 * (playing needs a device).
 */
public class VideoOverlayView extends EmptyOverlayView {
    private final VideoOverlayViewModel _model;

    public VideoOverlayView(Context context, Article article, VideoOverlayViewModel model, Orientation orientation,
                            OverlayBindingActionService bindingService,
                            ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
        super(context, article, model.getOverlay(), 0xFF6A1B9A);
        _model = model;
    }
}
