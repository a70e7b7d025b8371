package com.altavan.android.walsworth.foliomodel;

import java.util.List;

/**
 * An overlay shown in one of several states, each holding its own overlays.
 */
public class MultiStateOverlay extends Overlay {
    public List<State> states;

    public MultiStateOverlay(String id) {
        super(id);
    }

    public static class State {
        public final List<Overlay> overlays;

        public State(List<Overlay> overlays) {
            this.overlays = overlays;
        }
    }
}
