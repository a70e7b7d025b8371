package com.altavan.android.walsworth.foliomodel;

/**
 * An audio clip. Its view holds it; nothing reads more than its id.
 */
public class AudioOverlay extends Overlay {

    public AudioOverlay(String id) {
        super(id);
    }
}
