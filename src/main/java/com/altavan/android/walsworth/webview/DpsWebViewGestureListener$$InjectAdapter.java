/*
 * Members-only Dagger binding for DpsWebViewGestureListener. It cannot build instances; it only
 * fills the fields of one that already exists, which the listener's constructor requests. attach
 * looks up the TrackerService binding and the superclass members binding. injectMembers sets the
 * listener's own field and then lets the superclass binding fill the inherited fields.
 */
package com.altavan.android.walsworth.webview;

import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<DpsWebViewGestureListener>} provides a
 * Dagger Binding which satisfies the {@code MembersInjector}
 * "DpsWebViewGestureListener$$InjectAdapter" boilerplate, which allows Dagger
 * to inject dependencies into a {@code DpsWebViewGestureListener}
 * instance, including the members of its injectable supertype.
 *
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
  private Binding<TrackerService> _trackerService;
  private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

  public DpsWebViewGestureListener$$InjectAdapter() {
    // The null provide key leaves only the members key, so this binding cannot be used to
    // construct the listener.
    super(null, "members/com.altavan.android.walsworth.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.altavan.android.walsworth.analytics.TrackerService", DpsWebViewGestureListener.class);
    // Requests the superclass by its members key so that its inherited injectable fields are
    // filled as well.
    supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/com.altavan.android.walsworth.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DpsWebViewGestureListener object) {
    object._trackerService = _trackerService.get();
    // The listener's own field is set first, then the superclass binding injects into the same
    // object.
    supertype.injectMembers(object);
  }

}
