package com.altavan.android.walsworth.analytics.overlays;

import android.os.SystemClock;

/**
 * Tracks the interaction time of one overlay: when its current interaction started. A view whose
 * interactions another tracker counts turns its own tracking off. Nothing reports the time yet.
 */
public class OverlayTracker {
    private boolean _ownTrackingEnabled = true;
    private long _startTime;

    /**
     * Starts timing an interaction, dropping any earlier start; the flag is not used here.
     */
    public void trackStart(boolean restart) {
        if (_ownTrackingEnabled) {
            _startTime = SystemClock.uptimeMillis();
        }
    }

    public void setOwnTrackingEnabled(boolean enabled) {
        _ownTrackingEnabled = enabled;
    }
}
