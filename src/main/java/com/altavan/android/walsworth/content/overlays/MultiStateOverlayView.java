/*
 * Builds one child view per state of a multi-state overlay, each made by
 * OverlayFactory.createStateView, and stacks them in a FrameLayout in the overlay's state order.
 * Only the first child is visible. The rest are GONE, so they take no layout space until something
 * changes their visibility. Every state view receives this view's single OverlayTracker.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.foliomodel.MultiStateOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

/**
 * Holds a view for each state of a multi-state overlay, built through the factory's
 * createStateView; the first state shows.
 */
public class MultiStateOverlayView extends FrameLayout implements IOverlayView {
    private final Article _article;
    private final MultiStateOverlay _overlay;
    private final OverlayTracker _tracker = new OverlayTracker();

    public MultiStateOverlayView(Article article, MultiStateOverlay overlay, IOverlayDataStore dataStore,
                                 Context context, Orientation orientation, OverlayFactory factory,
                                 ActivityLifecycleService activityLifecycleService,
                                 PlaySlideshowTaskFactory slideshowTaskFactory, SignalFactory signalFactory,
                                 ThreadUtils threadUtils, OverlayBindingActionService bindingService) {
        super(context);
        _article = article;
        _overlay = overlay;
        for (MultiStateOverlay.State state : overlay.states) {
            // Each state view gets the same context, data store, orientation and tracker; only the
            // state differs.
            StateView stateView = factory.createStateView(context, article, state, dataStore, orientation, _tracker);
            // getChildCount is 0 only before the first addView, so the first state is VISIBLE and
            // each later one is GONE. With states A, B and C, A shows. An overlay with no states
            // yields an empty frame.
            stateView.setVisibility(getChildCount() == 0 ? VISIBLE : GONE);
            addView(stateView);
        }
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

    /**
     * Passed in by the factory; the slideshow it would make is not played here.
     */
    public static class PlaySlideshowTaskFactory {
    }
}
