/*
 * Supplies OverlayFactory instances to a Dagger 1 object graph. attach looks up a binding for each
 * of the thirteen dependencies by its key through the Linker. getDependencies reports all of them
 * as member-injection dependencies. get builds a factory with the no-argument constructor and
 * fills its fields through injectMembers. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.altavan.android.walsworth.content.overlays;

import com.altavan.android.walsworth.content.MediaPlaybackManager;
import com.altavan.android.walsworth.content.RendererFactory;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.folioview.controller.FolioViewUtils;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.image.BitmapFactory;
import com.altavan.android.walsworth.pdf.PdfManager;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.BitmapUtils;
import com.altavan.android.walsworth.utils.MediaUtils;
import com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as its own Provider and MembersInjector, so the graph can both create a new OverlayFactory
 * and inject an instance that already exists through this one object.
 */
public final class OverlayFactory$$InjectAdapter extends Binding<OverlayFactory> implements Provider<OverlayFactory>, MembersInjector<OverlayFactory> {
    /**
     * Each field holds the linked binding for one injected field of OverlayFactory, under the same
     * name, and is set only in attach.
     */
    private Binding<RendererFactory> _rendererFactory;
    private Binding<FolioViewUtils> _folioViewUtils;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<PdfManager> _pdfManager;
    private Binding<FolioViewModel> _folioViewModel;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<SignalFactory> _signalFactory;
    private Binding<ActivityLifecycleService> _activityLifecycleService;
    private Binding<OverlayBindingActionService> _bindingService;
    private Binding<BitmapUtils> _bitmapUtils;
    private Binding<BackgroundExecutor> _executor;
    private Binding<MediaPlaybackManager> _mediaManager;
    private Binding<MediaUtils> _mediaUtils;

    public OverlayFactory$$InjectAdapter() {
        // The provide key is the plain class name and the members key carries the "members/"
        // prefix. The true flag marks the binding as a singleton, matching the @Singleton
        // annotation on OverlayFactory.
        super("com.altavan.android.walsworth.content.overlays.OverlayFactory", "members/com.altavan.android.walsworth.content.overlays.OverlayFactory", true, OverlayFactory.class);
    }

    @Override
public void attach(Linker linker) {
    // Keys are fully qualified type names, and OverlayFactory.class is passed as the requester of
    // each binding. The cast is unchecked because requestBinding returns a binding of unknown
    // type.
    this._rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.altavan.android.walsworth.content.RendererFactory", OverlayFactory.class);
    this._folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("com.altavan.android.walsworth.folioview.controller.FolioViewUtils", OverlayFactory.class);
    this._bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.altavan.android.walsworth.image.BitmapFactory", OverlayFactory.class);
    this._pdfManager = (Binding<PdfManager>) linker.requestBinding("com.altavan.android.walsworth.pdf.PdfManager", OverlayFactory.class);
    this._folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.altavan.android.walsworth.folioview.model.FolioViewModel", OverlayFactory.class);
    this._threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.concurrent.ThreadUtils", OverlayFactory.class);
    this._signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.altavan.android.walsworth.signal.SignalFactory", OverlayFactory.class);
    this._activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.altavan.android.walsworth.utils.ActivityLifecycleService", OverlayFactory.class);
    this._bindingService = (Binding<OverlayBindingActionService>) linker.requestBinding("com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService", OverlayFactory.class);
    this._bitmapUtils = (Binding<BitmapUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.BitmapUtils", OverlayFactory.class);
    this._executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor", OverlayFactory.class);
    this._mediaManager = (Binding<MediaPlaybackManager>) linker.requestBinding("com.altavan.android.walsworth.content.MediaPlaybackManager", OverlayFactory.class);
    this._mediaUtils = (Binding<MediaUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.MediaUtils", OverlayFactory.class);
}

    @Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because the
    // constructor takes no arguments and all thirteen dependencies arrive through fields.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
    injectMembersBindings.add(_bindingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_mediaManager);
    injectMembersBindings.add(_mediaUtils);
}

    @Override
    public OverlayFactory get() {
        // Until injectMembers returns, every field of the new factory is still null, so nothing
        // may use it in between.
        OverlayFactory result = new OverlayFactory();
        injectMembers(result);
        return result;
    }

    @Override
public void injectMembers(OverlayFactory object) {
    // Each binding's get supplies the value. Direct assignment works because OverlayFactory's
    // injected fields are package-private and this adapter is in the same package.
    object._rendererFactory = this._rendererFactory.get();
    object._folioViewUtils = this._folioViewUtils.get();
    object._bitmapFactory = this._bitmapFactory.get();
    object._pdfManager = this._pdfManager.get();
    object._folioViewModel = this._folioViewModel.get();
    object._threadUtils = this._threadUtils.get();
    object._signalFactory = this._signalFactory.get();
    object._activityLifecycleService = this._activityLifecycleService.get();
    object._bindingService = this._bindingService.get();
    object._bitmapUtils = this._bitmapUtils.get();
    object._executor = this._executor.get();
    object._mediaManager = this._mediaManager.get();
    object._mediaUtils = this._mediaUtils.get();
}

}
