package com.altavan.android.walsworth.auth;

import com.altavan.android.walsworth.signal.Signal;

/**
 * Says whether the user is signed in, and dispatches each change of that.
 */
public interface AuthenticationProvider {
    boolean isAuthenticated();

    Signal<Boolean> getAuthenticationChangedSignal();
}
