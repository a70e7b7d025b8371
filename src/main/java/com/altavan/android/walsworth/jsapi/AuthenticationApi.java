/*
 * Exposes sign-in state and the session token to JavaScript and lets it open the sign-in screen.
 * getInitJson sends the current authentication state under the service path. onActivate subscribes
 * to the provider's authentication signal, and also to its token signal when the provider is an
 * EntitlementService; each dispatch then pushes a fresh update through sendUpdate. getUpdateJson
 * builds every payload, reading the token and user name from the EntitlementService when one is
 * available.
 */
package com.altavan.android.walsworth.jsapi;

import android.app.Activity;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.auth.AuthenticationProvider;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.entitlement.EntitlementService;
import com.altavan.android.walsworth.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AuthenticationProvider js api intermediary
 */
@Singleton
public class AuthenticationApi extends JsApiService  {

    private AuthenticationProvider _authenticationProvider;

    /**
     * These fields keep the registered handler objects referenced by this instance; each
     * onActivate call replaces them with new ones.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate() {

        _authenticationChangedHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isAuthenticated) {
                try {
                    // Updates pass a null path, and org.json drops a key put with a null value, so
                    // these payloads carry no path field.
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        if(_authenticationProvider instanceof EntitlementService) {
            _tokenChangedHandler = new Signal.Handler<String>() {
                @Override
                public void onDispatch(String token) {
                    try {
                        // The dispatched token is ignored; the update re-reads the token from the
                        // service and, because isAuthenticated is null, contains only the token
                        // field.
                        sendUpdate(getTokenUpdateJson(null));
                    } catch (JSONException e) {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject obj = null;
        try {
            obj = getUpdateJson(getName(),
                _authenticationProvider.isAuthenticated());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return obj;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try {

            String method = action.data.getString("method");

            if (method.equals("displaySignIn")){

                // displaySignIn does nothing if the user is already signed in or if the current
                // activity is not a LibraryActivity; any other method name is ignored without a
                // log entry.
                if (!_authenticationProvider.isAuthenticated()){
                    Activity activity = MainApplication.getCurrentActivity();

                    if (activity instanceof LibraryActivity){
                        final LibraryActivity libraryActivity = (LibraryActivity)activity;

                        // showAuthentication is posted through runOnUiThread, so it runs on the
                        // activity's main thread whichever thread delivered the action.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                libraryActivity.showAuthentication();
                            }
                        });
                    }
                }
            }

        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException {
        return getUpdateJson(path, null);
    }

    /**
     * Example: when authenticated with token "t" and no user name, the result is
     * {"path":...,"update":{"isUserAuthenticated":true,"userName":"","token":"t"}}. A null token
     * or user name becomes an empty string, and a provider that is not an EntitlementService
     * always yields an empty token.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
        JSONObject jsApiJson = new JSONObject();
        JSONObject update = new JSONObject();

        String token = null;
        String userName = null;

        if(_authenticationProvider instanceof EntitlementService) {
            EntitlementService service = (EntitlementService)_authenticationProvider;
            token = service.getToken();
            userName = service.getUserName();
        }

        jsApiJson.put("path", path);
        if(isAuthenticated != null) {
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", userName == null ? "" : userName);
        }
        update.put("token", token == null ? "" : token);

        jsApiJson.put("update",update);

        return jsApiJson;
    }
}
