package com.altavan.android.walsworth.foliomodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.folioview.controller.NavigationController;

/**
 * Opens a link: navto:// shows an article of the current folio, goto:// opens a folio, and any
 * other URI opens in the in-app browser or another app. A link that requests confirmation asks
 * first, in a dialog on the current activity, and opens only on "open".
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

    public void open(final NavigationController navigationController) {
        if (!requestNavigationConfirmation) {
            openNow(navigationController);
            return;
        }
        Activity activity = MainApplication.getCurrentActivity();
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.link_confirmation, uri))
                .setPositiveButton(R.string.link_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNow(navigationController);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openNow(NavigationController navigationController) {
        if ("navto".equalsIgnoreCase(uri.getScheme())) {
            navigationController.handleNavToUri(uri);
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            navigationController.handleGoToUri(uri);
        } else {
            navigationController.handleUri(uri, openInApplication);
        }
    }
}
