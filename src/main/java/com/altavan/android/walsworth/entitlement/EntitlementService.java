package com.altavan.android.walsworth.entitlement;

import com.altavan.android.walsworth.auth.AuthenticationProvider;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.signal.Signal;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the sign-in service: there is no entitlement server, so any non-empty user name and
 * password sign in, with a random token.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    private String _userName = null;
    private String _token = null;
    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
    private final Signal<String> _tokenChangedSignal = new Signal<String>();

    @Inject
    public EntitlementService() {}

    /**
     * Returns false, and changes nothing, when the user name or password is empty.
     */
    public boolean signIn(String userName, String password) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return false;
        }
        _userName = userName;
        _token = UUID.randomUUID().toString();
        DpsLog.i(DpsLogCategory.AUTHENTICATION, "Signed in as %s", userName);
        _tokenChangedSignal.dispatch(_token);
        _authenticationChangedSignal.dispatch(true);
        return true;
    }

    @Override
    public boolean isAuthenticated() {
        return _token != null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    public Signal<String> getTokenChangedSignal() {
        return _tokenChangedSignal;
    }

    public String getToken() {
        return _token;
    }

    public String getUserName() {
        return _userName;
    }
}
