/*
 * Creates LibraryApi instances and fills their inherited fields. attach looks up the LibraryModel
 * binding for the constructor argument and the FolioApiService members binding for supertype
 * fields; get constructs with the model and then injects; injectMembers hands everything to the
 * supertype binding, because LibraryApi declares no injected fields of its own.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.altavan.android.walsworth.jsapi.LibraryApi}'s constructor dependencies.
 * Injects available {@code @Inject}-annotated fields in {@code com.altavan.android.walsworth.jsapi.LibraryApi} and its supertypes.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // The provide key lets this binding construct the class, and true marks it singleton, so
    // everyone who requests LibraryApi shares one instance.
    super("com.altavan.android.walsworth.jsapi.LibraryApi", "members/com.altavan.android.walsworth.jsapi.LibraryApi", true, LibraryApi.class);
  }
  @Override public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.altavan.android.walsworth.library.model.LibraryModel", LibraryApi.class);
    // false allows FolioApiService to lack an injectable constructor, and true marks the request
    // as a library binding that may go unused.
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.altavan.android.walsworth.jsapi.FolioApiService", LibraryApi.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }
  @Override public LibraryApi get() {
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }
}
