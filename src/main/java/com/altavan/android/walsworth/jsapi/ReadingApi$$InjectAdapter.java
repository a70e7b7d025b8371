/*
 * Creates ReadingApi instances and fills their inherited fields: attach looks up the
 * FolioViewModel binding for the constructor and the FolioApiService members binding, get
 * constructs with the view model and then injects, and injectMembers hands everything to the
 * supertype binding, since ReadingApi declares no injected fields of its own.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.altavan.android.walsworth.jsapi.ReadingApi}'s constructor dependencies.
 * Injects available {@code @Inject}-annotated fields in {@code com.altavan.android.walsworth.jsapi.ReadingApi} and its supertypes.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // With a provide key it can construct the class, and true marks it singleton, so one
    // ReadingApi is shared.
    super("com.altavan.android.walsworth.jsapi.ReadingApi", "members/com.altavan.android.walsworth.jsapi.ReadingApi", true, ReadingApi.class);
  }
  @Override public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.altavan.android.walsworth.folioview.model.FolioViewModel", ReadingApi.class);
    // false allows the supertype to lack an injectable constructor; true marks it as a library
    // binding that may go unused.
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.FolioApiService", ReadingApi.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }
  @Override public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }
}
