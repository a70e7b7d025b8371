/*
 * Registers eight injected services by name with the base mediator and supplies the event types
 * that the base matches as API-ready and as actions.
 */
package com.altavan.android.walsworth.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Manages the JavaScript -> Native bridge API.
 */
public class LibraryApiMediator extends JsApiMediator {
    @Inject AuthenticationApi _authenticationApi;
    @Inject LibraryApi _libraryApi;
    @Inject TransactionApi _transactionApi;
    @Inject DialogApi _dialogApi;
    @Inject DeviceApi _deviceApi;
    @Inject SettingsApi _settingsApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi _analyticsApi;

    public LibraryApiMediator(WebView webView) {
        super(webView);

        // The service fields are already set here because the base constructor injects this
        // object. Put order is the order init commands are sent; settings goes last, although its
        // field is declared earlier.
        _services.put(_authenticationApi.getName(), _authenticationApi);
        _services.put(_libraryApi.getName(), _libraryApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_settingsApi.getName(), _settingsApi);
    }

    @Override
    protected String getJsApiReadyEventType() {
        return "LibraryAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "LibraryAPIActions";
    }
}
