/*
 * Links DeviceApi into the Dagger object graph. attach resolves DeviceUtils, NetworkUtils,
 * PurchasingServiceFactory and member injection for the inherited JsApiService part. get
 * constructs an instance from the first three and then injects the inherited members. The true
 * flag passed to the base constructor marks the binding as a singleton, which matches @Singleton
 * on DeviceApi.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.purchasing.PurchasingServiceFactory;
import com.altavan.android.walsworth.utils.DeviceUtils;
import com.altavan.android.walsworth.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    super("com.altavan.android.walsworth.jsapi.DeviceApi", "members/com.altavan.android.walsworth.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.NetworkUtils", DeviceApi.class);
    // attach must run before get or injectMembers, because each binding field is null until it
    // does.
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.altavan.android.walsworth.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    // The three constructor dependencies go into the set used by get, and the supertype binding
    // goes into the set used by injectMembers.
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // Arguments follow the constructor's order, DeviceUtils, NetworkUtils, then
    // PurchasingServiceFactory, and members are injected before the instance is returned.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
