package com.altavan.android.walsworth.folioview.model;

import com.altavan.android.walsworth.foliomodel.VideoOverlay;

/**
 * The view model of a video overlay, which its view holds (playing needs a device).
 */
public class VideoOverlayViewModel extends OverlayViewModel {

    public VideoOverlayViewModel(VideoOverlay overlay) {
        super(overlay);
    }
}
