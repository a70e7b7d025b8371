/*
 * Supplies the Dagger bindings that MainApplication builds its object graph from. The graph can
 * create and inject each class in the injects list, and the two provider methods supply the types
 * it cannot build by itself. The Context binding returns the application object, so anything
 * injected with a Context gets the application's context rather than an activity's. Requests for
 * an AuthenticationProvider are answered with the EntitlementService that the graph resolves.
 */
package com.altavan.android.walsworth;

import android.content.Context;

import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.auth.AuthenticationProvider;
import com.altavan.android.walsworth.content.overlays.OverlayFactory;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.entitlement.EntitlementService;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.jsapi.LibraryApiMediator;
import com.altavan.android.walsworth.jsapi.ReadingApiMediator;
import com.altavan.android.walsworth.library.CoverGridView;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.library.settings.SettingsActivity;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.web.WebViewUtils;
import com.altavan.android.walsworth.webview.DpsWebViewClient;
import com.altavan.android.walsworth.webview.DpsWebViewGestureListener;
import com.altavan.android.walsworth.webview.DpsWebViewJavascriptInterface;

import dagger.Module;
import dagger.Provides;

/**
 * The application's one module. Its injects list names each class that the graph injects or
 * hands out.
 */
@Module(injects = {
        ActivityLifecycleService.class,
        LibraryModel.class,
        EntitlementService.class,
        FolioViewModel.class,
        TrackerService.class,
        LibraryActivity.class,
        FolioActivity.class,
        SettingsActivity.class,
        LibraryApiMediator.class,
        ReadingApiMediator.class,
        WebViewUtils.class,
        DpsWebViewClient.class,
        DpsWebViewGestureListener.class,
        DpsWebViewJavascriptInterface.class,
        NavigationController.class,
        CoverGridView.class,
        OverlayFactory.class,
        WebOverlayView.class
})
public class AppModule {
    private final MainApplication _application;

    // Package-private, so only code in this package builds the module. The application passed in
    // must already exist, because provideContext returns it as it is.
    AppModule(MainApplication application) {
        _application = application;
    }

    @Provides
    Context provideContext() {
        return _application;
    }

    // Dagger first resolves the EntitlementService argument through the graph, and this method
    // then returns it unchanged. Callers asking for the interface therefore get that
    // EntitlementService object.
    @Provides
    AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService) {
        return entitlementService;
    }
}
