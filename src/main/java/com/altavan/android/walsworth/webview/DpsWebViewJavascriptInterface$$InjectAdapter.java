/*
 * Members-only Dagger binding that fills the NavigationController, ExternalIntentHandler and
 * ThreadUtils fields of a DpsWebViewJavascriptInterface that already exists. The linker calls
 * attach to look up each binding by its class-name key. getDependencies then reports all three.
 * injectMembers pulls one instance from each into the target, so attach must run before any
 * injection.
 */
package com.altavan.android.walsworth.webview;

import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.utils.ExternalIntentHandler;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<DpsWebViewJavascriptInterface>} provides a
 * Dagger Binding which satisfies the {@code MembersInjector}
 * "DpsWebViewJavascriptInterface$$InjectAdapter" boilerplate, which
 * allows Dagger to inject dependencies into a
 * {@code DpsWebViewJavascriptInterface} instance.
 *
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
  private Binding<NavigationController> _navigationController;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<ThreadUtils> _threadUtils;

  public DpsWebViewJavascriptInterface$$InjectAdapter() {
    // With a null provide key the binding cannot construct the interface; the constructor, which
    // needs a handler and an overlay id, does that and then requests injection.
    super(null, "members/com.altavan.android.walsworth.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified class name and must match a binding in the application graph,
    // or linking fails for this class.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.altavan.android.walsworth.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.altavan.android.walsworth.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field injections, so they go in the members set and getBindings stays empty.
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(DpsWebViewJavascriptInterface object) {
    // Each get call returns whatever instance its binding provides, scoped or not.
    object._navigationController = _navigationController.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._threadUtils = _threadUtils.get();
  }

}
