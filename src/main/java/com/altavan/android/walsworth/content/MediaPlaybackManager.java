package com.altavan.android.walsworth.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to the audio overlay views by the OverlayFactory; nothing calls into it.
 */
@Singleton
public class MediaPlaybackManager {

    @Inject
    public MediaPlaybackManager() {}
}
