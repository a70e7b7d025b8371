/*
 * Links AuthenticationApi into the Dagger object graph. attach resolves the AuthenticationProvider
 * binding and member injection for the inherited JsApiService part. get constructs an instance
 * with the provider and then injects those inherited members. The true flag passed to the base
 * constructor marks the binding as a singleton, matching @Singleton on AuthenticationApi.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    super("com.altavan.android.walsworth.jsapi.AuthenticationApi", "members/com.altavan.android.walsworth.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.altavan.android.walsworth.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The first set lists what get needs, here the provider, and the second lists what
    // injectMembers needs, so the linker knows which bindings must be ready for each.
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    // Constructor injection happens first and member injection second, so the inherited fields are
    // already set when the instance is returned.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
