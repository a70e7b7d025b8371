package com.altavan.android.walsworth.folioview.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.utils.ExternalIntentHandler;
import com.altavan.android.walsworth.utils.UriUtils;
import com.altavan.android.walsworth.webview.InAppBrowserActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows links out of pages: navto://article-id to an article of the current folio,
 * goto://folio-id to another folio, and other URIs to the in-app browser or another app.
 */
@Singleton
public class NavigationController {
    private final Context _context;
    private final FolioViewModel _folioViewModel;
    private final ExternalIntentHandler _externalIntentHandler;

    @Inject
    public NavigationController(Context context, FolioViewModel folioViewModel, ExternalIntentHandler externalIntentHandler) {
        _context = context;
        _folioViewModel = folioViewModel;
        _externalIntentHandler = externalIntentHandler;
    }

    /**
     * Makes the named article of the current folio the current one; an unknown article is logged.
     */
    public void handleNavToUri(Uri uri) {
        Folio folio = _folioViewModel.getCurrentFolio();
        if (folio != null) {
            for (Article article : folio.getArticles()) {
                if (article.getId().equals(uri.getHost())) {
                    _folioViewModel.setCurrentArticle(article);
                    return;
                }
            }
        }
        DpsLog.w(DpsLogCategory.WEBVIEW, "No article for %s", uri);
    }

    public void handleGoToUri(Uri uri) {
        _context.startActivity(FolioActivity.intentFor(_context, uri.getHost()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * http and file URIs open in the in-app browser when openInApp is true; everything else goes
     * to another app, and is logged when no app takes it.
     */
    public void handleUri(Uri uri, boolean openInApp) {
        if (openInApp && (UriUtils.isHttpUri(uri) || UriUtils.isFileUri(uri))) {
            _context.startActivity(InAppBrowserActivity.intentFor(_context, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!_externalIntentHandler.handleUri(uri)) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", uri);
        }
    }
}
