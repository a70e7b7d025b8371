package com.altavan.android.walsworth.folioview.model;

import com.altavan.android.walsworth.foliomodel.Overlay;

/**
 * The view model of an overlay shown on the reading screen.
 */
public class OverlayViewModel {
    private final Overlay _overlay;

    public OverlayViewModel(Overlay overlay) {
        _overlay = overlay;
    }

    public Overlay getOverlay() {
        return _overlay;
    }
}
