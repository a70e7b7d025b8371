/*
 * Gives JavaScript the app's identity and versions and answers whether a URL can be opened.
 * getInitJson sends the application ID, the marketing version and the viewer version under the
 * service path. call handles only canOpenURL: it checks the URL with ExternalIntentHandler and
 * replies through sendUpdate, tagging the reply with the caller's callbackId.
 */
package com.altavan.android.walsworth.jsapi;

import android.net.Uri;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.utils.DeviceUtils;
import com.altavan.android.walsworth.utils.ExternalIntentHandler;
import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfigurationService js api intermediary
 */
public class ConfigurationApi extends JsApiService {

    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            JSONObject update = new JSONObject();
            obj.put("path", getName());
            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            obj.put("update",update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // The partial object is discarded, so the caller sees null rather than a payload with
            // missing keys.
            obj = null;
        }
        return obj;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try {

            String method = action.data.getString("method");

            if (method.equals("canOpenURL")){

                // getString throws when url or callbackId is absent, which ends in the warning
                // below; values that are present but empty return silently. JavaScript gets no
                // reply in either case.
                String url = action.data.getString("url");

                String callbackId = action.data.getString("callbackId");

                if (Strings.isNullOrEmpty(url) || Strings.isNullOrEmpty(callbackId)) {
                    return;
                }

                JSONObject updateJson = new JSONObject();

                JSONObject update = new JSONObject();

                // The callbackId is echoed back so the script can match this reply to its request;
                // the payload has no path, for example
                // {"update":{"callbackId":"c1","urlCanBeOpened":true}}.
                update.put("callbackId", callbackId);

                update.put("urlCanBeOpened", canUrlBeOpened(url));

                updateJson.put("update",update);

                sendUpdate(updateJson);
            } else {

                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }

        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e,"Method not found on call action");
        }
    }

    private boolean canUrlBeOpened(String url) {

        // An unparsable URL is reported as not openable.
        boolean urlCanBeOpened = false;

        try {
            Uri intentData = Uri.parse(url);

            // Any exception from parsing or from canHandleUri is swallowed, which leaves the
            // result false.
            if (_externalIntentHandler.canHandleUri(intentData)) {
                urlCanBeOpened = true;
            }
        } catch (Exception e) {
            // Swallow.
        }

        return urlCanBeOpened;
    }
}
