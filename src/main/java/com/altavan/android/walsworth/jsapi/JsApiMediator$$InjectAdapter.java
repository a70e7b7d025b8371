/*
 * Supplies the ThreadUtils dependency to the injected field of a JsApiMediator: attach asks the
 * linker for the ThreadUtils binding, getDependencies reports it as a members-injection
 * dependency, and injectMembers copies the binding's value into the object. attach must run before
 * injectMembers, because the binding field starts out null.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects available {@code @Inject}-annotated fields in {@code com.altavan.android.walsworth.jsapi.JsApiMediator} and its supertypes.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // A null provide key with only a members key means this binding can fill fields on an existing
    // object but never constructs one; false marks it as not singleton.
    super(null, "members/com.altavan.android.walsworth.jsapi.JsApiMediator", false, JsApiMediator.class);
  }
  @Override public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.altavan.android.walsworth.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }
  @Override public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }
}
