/*
 * Links AnalyticsApi into the Dagger object graph. attach resolves two bindings: the
 * TrackerService instance and member injection for the inherited JsApiService part. get builds an
 * instance through the constructor and then injects those inherited members. The true flag passed
 * to the base constructor marks the binding as a singleton, which matches @Singleton on
 * AnalyticsApi.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    super("com.altavan.android.walsworth.jsapi.AnalyticsApi", "members/com.altavan.android.walsworth.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // attach must run before get or injectMembers, because until then both binding fields are null
    // and those calls would fail with a NullPointerException.
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.altavan.android.walsworth.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
