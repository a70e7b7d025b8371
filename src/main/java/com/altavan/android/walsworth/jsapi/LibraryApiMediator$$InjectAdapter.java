/*
 * Fills the eight service fields of a LibraryApiMediator and then its inherited fields. attach
 * resolves one binding per service type plus the JsApiMediator members binding, getDependencies
 * lists all nine as members-injection dependencies, and injectMembers reads each service binding
 * and ends by delegating to the supertype, which sets ThreadUtils. There is no provide key, and
 * the mediator's constructor takes a WebView without @Inject, so this adapter only injects into
 * objects built elsewhere.
 */
package com.altavan.android.walsworth.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects available {@code @Inject}-annotated fields in {@code com.altavan.android.walsworth.jsapi.LibraryApiMediator} and its supertypes.
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // Null provide key, members only; false, not singleton.
    super(null, "members/com.altavan.android.walsworth.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }
  @Override public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.AuthenticationApi", LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.altavan.android.walsworth.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // false allows JsApiMediator to lack an injectable constructor, and true marks it as a library
    // binding that may go unused.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(LibraryApiMediator object) {
    object._authenticationApi = _authenticationApi.get();
    // LibraryApi is a singleton, so every LibraryApiMediator receives the same instance, whose
    // activate adds each mediator to the set it sends updates to.
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // Injects the inherited ThreadUtils field through the JsApiMediator members binding.
    supertype.injectMembers(object);
  }
}
