package com.altavan.android.walsworth.foliomodel;

import android.net.Uri;

import com.altavan.android.walsworth.folioview.controller.NavigationController;

/**
 * Opens a link: navto:// shows an article of the current folio, goto:// opens a folio, and any
 * other URI opens in the in-app browser or another app.
 */
public class OpenLinkAction {
    public final Uri uri;
    public final boolean requestNavigationConfirmation;
    public final boolean openInApplication;

    public OpenLinkAction(Uri uri, boolean requestNavigationConfirmation, boolean openInApplication) {
        this.uri = uri;
        this.requestNavigationConfirmation = requestNavigationConfirmation;
        this.openInApplication = openInApplication;
    }

    public void open(NavigationController navigationController) {
        if ("navto".equals(uri.getScheme())) {
            navigationController.handleNavToUri(uri);
        } else if ("goto".equals(uri.getScheme())) {
            navigationController.handleGoToUri(uri);
        } else {
            navigationController.handleUri(uri, openInApplication);
        }
    }
}
