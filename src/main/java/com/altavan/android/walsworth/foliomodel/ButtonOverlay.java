package com.altavan.android.walsworth.foliomodel;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A button: its bounds and art for each orientation, and the bindings that act on its events.
 */
public class ButtonOverlay extends Overlay {
    public Rect portraitBounds;
    public Rect landscapeBounds;
    public Asset portraitNormalAsset;
    public Asset landscapeNormalAsset;
    public Asset portraitDownAsset;
    public Asset landscapeDownAsset;
    public final List<OnEventOverlayBinding> bindings = new ArrayList<OnEventOverlayBinding>();

    public ButtonOverlay(String id) {
        super(id);
    }
}
