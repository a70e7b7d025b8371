/*
 * Bridges the JavaScript settings service to native code. Its init JSON reports whether analytics
 * tracking is on. A "call" action whose method is "displaySettingsDialog" opens the settings
 * screen over the current activity, and every other method is only logged. On activation it
 * subscribes to the tracker's enabled signal, so each later change is pushed to the page as an
 * "analytics" update. The tracker service given at construction supplies both the initial state
 * and the later changes.
 */
package com.altavan.android.walsworth.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.library.settings.SettingsActivity;
import com.altavan.android.walsworth.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves settings information and displays the default Settings Activity.
 * Logs a warning that Native Viewer does not support the feature
 * when a method other than `displaySettingsDialog` is received in the `call` method.
 * <p/>
 * Only supports Analytics configuration at this time.
 */
public class SettingsApi extends JsApiService {

    /**
     * Source of the analytics enabled flag and of the signal that reports changes to it.
     */
    private TrackerService _trackerService;
    /**
     * Stays null until onActivate creates and registers the handler.
     */
    private Signal.Handler<Boolean> _changeHandler = null;

    @Inject
    public SettingsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Key under which this service is addressed; it is also written as "path" in the init and
     * update JSON.
     */
    @Override
    public String getName() {
        return "settingsService";
    }


    /**
     * Builds {path, update: {analytics: {update: {isEnabled, isSupported: true}}}}; with tracking
     * off, for example, the page receives isEnabled false at that depth and isSupported true. On a
     * JSON error the error is logged and null is returned in place of a partial object.
     */
    @Override
    protected JSONObject getInitJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject updateArg = new JSONObject();

            jsonObject.put("path", this.getName());

            JSONObject analyticsInit = new JSONObject();
            analyticsInit.put("isEnabled", _trackerService.getTrackerEnabled());
            analyticsInit.put("isSupported", true);

            JSONObject analyticsUpdateArg = new JSONObject();
            analyticsUpdateArg.put("update", analyticsInit);

            updateArg.put("analytics", analyticsUpdateArg);
            jsonObject.put("update", updateArg);

        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // Discards the partly built object so the caller gets null rather than an incomplete
            // nesting.
            jsonObject = null;
        }

        return jsonObject;
    }


    /**
     * Reads "method" from the action's data. A missing method throws JSONException, which is
     * logged as a warning rather than passed on to the caller.
     */
    @Override
    protected void call(JsApiAction action) {

        try {

            // Read information on the action within the JSON object's "data" field
            String method = action.data.getString("method");

            if (method.equals("displaySettingsDialog")) { // Display Settings Activity

                // Uses whichever activity is current, so the settings screen opens over the
                // visible screen.
                Activity activity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(activity, SettingsActivity.class);
                // Brings an existing settings activity to the front instead of starting a second
                // copy of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, 0);

            } else {
                // Not supported in Native Viewer
                DpsLog.w(DpsLogCategory.JS_BRIDGE,
                        "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException jsone) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, jsone, "Method not found on call action");
        }
    }


    /**
     * Registers the change handler before the base activation runs, so each later toggle of
     * tracking reaches the page as an update under the "analytics" property.
     */
    @Override
    public JSONObject onActivate() {
        _changeHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean value) {
                // Each dispatch sends {path, update: {isEnabled}} with "analytics" passed as the
                // update target, a flatter shape than the init JSON's nesting.
                JSONObject updateJson = new JSONObject();
                JSONObject updatePropertyValue = new JSONObject();
                try {
                    updateJson.put("path", getName());
                    updatePropertyValue.put("isEnabled", value);
                    updateJson.put("update", updatePropertyValue);
                    sendUpdate(updateJson, "analytics");
                } catch (JSONException ex) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
                }
            }
        };
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);

        // Returns the base class result unchanged.
        return super.onActivate();
    }
}
