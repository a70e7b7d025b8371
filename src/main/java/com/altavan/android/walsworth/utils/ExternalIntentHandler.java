package com.altavan.android.walsworth.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.analytics.UrlDestination;
import com.altavan.android.walsworth.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands URIs to whichever installed app views them.
 */
@Singleton
public class ExternalIntentHandler {
    private final Context _context;
    private final TrackerService _trackerService;

    @Inject
    public ExternalIntentHandler(Context context, TrackerService trackerService) {
        _context = context;
        _trackerService = trackerService;
    }

    public boolean canHandleUri(Uri uri) {
        return viewIntent(uri).resolveActivity(_context.getPackageManager()) != null;
    }

    /**
     * Returns false when no app takes the URI.
     */
    public boolean handleUri(Uri uri) {
        if (!canHandleUri(uri)) {
            return false;
        }
        _context.startActivity(viewIntent(uri));
        return true;
    }

    /**
     * As handleUri, and a URI that an app took is tracked as a URL click of the overlay.
     */
    public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
        boolean handled = handleUri(uri);
        if (handled) {
            _trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL, overlayId, overlayType);
        }
        return handled;
    }

    private Intent viewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
