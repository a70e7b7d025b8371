/*
 * Dagger binding that builds a DpsWebViewClient and fills its NetworkUtils and
 * NavigationController fields. The linker calls attach first to look up the two bindings, and
 * getDependencies then reports them. After that, get or injectMembers pulls one instance from each
 * binding into the target.
 */
package com.altavan.android.walsworth.webview;

import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DpsWebViewClient>} which implements
 * Dagger's {@code MembersInjector} "boilerplate", which allows
 * for injecting dependencies into a {@code DpsWebViewClient}
 * instance.
 *
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
  private Binding<NetworkUtils> _networkUtils;
  private Binding<NavigationController> _navigationController;

  public DpsWebViewClient$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new client.
    super("com.altavan.android.walsworth.webview.DpsWebViewClient", "members/com.altavan.android.walsworth.webview.DpsWebViewClient", false, DpsWebViewClient.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both fields stay null until attach runs, so get and injectMembers rely on attach having been
    // called first.
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.NetworkUtils", DpsWebViewClient.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.altavan.android.walsworth.folioview.controller.NavigationController", DpsWebViewClient.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go in the members set because they are field injections; the constructor
    // takes no parameters.
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_navigationController);
  }

  @Override
  public DpsWebViewClient get() {
    DpsWebViewClient result = new DpsWebViewClient();
    // The client's own constructor also asks the application graph to inject it, and these fields
    // are then assigned again here.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DpsWebViewClient object) {
    object._networkUtils = _networkUtils.get();
    object._navigationController = _navigationController.get();
  }

}
