package com.altavan.android.walsworth.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator services facilitate cross-service interaction through a controlled endpoint
 * (the Mediator).
 * <p/>
 * The ReadingApiMediator does a couple things.
 * 1. It provides a composition of API services
 * 2. It sets the ready and actions notifications methods
 */
public class ReadingApiMediator extends JsApiMediator {

    @Inject
    ReadingApi _readingApi;

    @Inject
    TransactionApi _transactionApi;

    @Inject
    DialogApi _dialogApi;

    @Inject
    DeviceApi _deviceApi;

    @Inject
    ConfigurationApi _configurationApi;

    @Inject
    AnalyticsApi _analyticsApi;

    @Inject
    FolioDataApi _folioDataApi;

    /**
     * Dagger has no provider for this class, so it is built with new, and JsApiMediator's
     * constructor injects the fields of this class before the services below are read.
     */
    public ReadingApiMediator(WebView webview) {
        super(webview);

        // Add services
        _services.put(_readingApi.getName(), _readingApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    /**
     * The event names below are the ones dispatched to the page for the reading API's ready and
     * actions notifications.
     */
    @Override
    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }

}
