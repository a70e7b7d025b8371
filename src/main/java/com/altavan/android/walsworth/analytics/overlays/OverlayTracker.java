package com.altavan.android.walsworth.analytics.overlays;

/**
 * CONTRACT STUB (issue 5 completes it): tracks the interaction time of one overlay.
 */
public class OverlayTracker {

    public void trackStart(boolean restart) {
    }

    public void setOwnTrackingEnabled(boolean enabled) {
    }
}
