/*
 * Links ConfigurationApi into the Dagger object graph. attach resolves DeviceUtils,
 * ExternalIntentHandler and member injection for the inherited JsApiService part. get constructs
 * an instance from the first two and then injects the inherited members. The false flag passed to
 * the base constructor leaves this binding unmarked as a singleton, which matches the missing
 * @Singleton on ConfigurationApi.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.utils.DeviceUtils;
import com.altavan.android.walsworth.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    super("com.altavan.android.walsworth.jsapi.ConfigurationApi", "members/com.altavan.android.walsworth.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // attach must run before get or injectMembers, because the binding fields stay null until
    // then.
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.altavan.android.walsworth.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The two constructor dependencies go into the set used by get, and the supertype binding goes
    // into the set used by injectMembers.
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Arguments follow the constructor's order, DeviceUtils then ExternalIntentHandler, and
    // members are injected before the instance is returned.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
