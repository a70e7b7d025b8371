package com.altavan.android.walsworth.pdf;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into the OverlayFactory; nothing calls into it.
 */
@Singleton
public class PdfManager {

    @Inject
    public PdfManager() {}
}
