/*
 * Lays out one state of a multi-state overlay as a vertical column. It asks the overlay factory
 * for a view of each of the state's overlays, in list order, and stacks the views it gets. The
 * views are built once, in the constructor, so the column does not follow later changes to the
 * state's list.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.widget.LinearLayout;

import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.folioview.controller.FolioViewUtils;
import com.altavan.android.walsworth.foliomodel.MultiStateOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

/**
 * One state of a multi-state overlay: the views of the state's overlays, built by the factory.
 */
public class StateView extends LinearLayout {

    public StateView(Context context, Article article, MultiStateOverlay.State state, IOverlayDataStore dataStore,
                     Orientation orientation, OverlayFactory factory, FolioViewUtils folioViewUtils,
                     ThreadUtils threadUtils, OverlayTracker tracker, SignalFactory signalFactory) {
        super(context);
        setOrientation(VERTICAL);
        // An empty overlay list gives an empty column.
        for (Overlay overlay : state.overlays) {
            IOverlayView content = factory.contentForOverlay(context, article, overlay, dataStore, orientation);
            // The factory may return null for an overlay it makes no view for. Such an overlay is
            // skipped, so the column can hold fewer children than the state has overlays.
            if (content != null) {
                addView(content.getView());
            }
        }
    }
}
