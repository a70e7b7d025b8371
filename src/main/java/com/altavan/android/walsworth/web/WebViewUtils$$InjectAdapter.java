package com.altavan.android.walsworth.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<WebViewUtils>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injecting the constructor -- to get an instance.
 * </ul>
 *
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

  public WebViewUtils$$InjectAdapter() {
    // The final true registers WebViewUtils as a singleton, so the graph shares one instance.
    super("com.altavan.android.walsworth.web.WebViewUtils", "members/com.altavan.android.walsworth.web.WebViewUtils", true, WebViewUtils.class);
  }

  @Override
  public WebViewUtils get() {
    // The constructor takes no arguments, so no dependency bindings are requested.
    return new WebViewUtils();
  }

}
