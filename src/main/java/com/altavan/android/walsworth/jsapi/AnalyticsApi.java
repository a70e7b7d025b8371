/*
 * Bridges analytics calls from JavaScript to TrackerService. getInitJson supplies a registration
 * payload that holds only the service path. Each JsApiAction given to call is read for its method
 * name and its event's variables, and is forwarded as a purchase-start, purchase-complete or
 * custom tracking event. getCustomEventType maps a custom event's string name to a TrackEventType.
 * The class keeps no state besides the injected tracker.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.analytics.PurchaseType;
import com.altavan.android.walsworth.analytics.TrackEventType;
import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TrackerService js api implementation
 */
@Singleton
public class AnalyticsApi extends JsApiService {

    /**
     * Set once by the constructor, and every tracking call goes through it.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    /**
     * Builds {"path":"analyticsService"}; null is returned only if JSONObject.put throws, and that
     * error is logged.
     */
    @Override
    protected JSONObject getInitJson() {

        try {
            JSONObject obj = new JSONObject();
            obj.put("path", getName());
            return obj;
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return null;

    }

    @Override
    protected void call(JsApiAction action) {
        try {
            // getString and getJSONObject throw JSONException when a key is missing or has the
            // wrong type, so an action lacking method, event or event.variables ends in the catch
            // below and tracks nothing. These reads come before the dispatch, so the same happens
            // for an unsupported method whose event is incomplete, instead of the
            // unsupported-method warning.
            String method = action.data.getString("method");
            JSONObject event = action.data.getJSONObject("event");
            JSONObject params = event.getJSONObject("variables");

            if (method.equals("trackPurchaseStart")){

                // Missing variables become empty strings through optString, never null: variables
                // {"productId":"p1"} yield "p1" as productId and "" for every other string field.
                // In both purchase branches the fourth argument is always empty and the seventh
                // and eighth are always null; the sixth is empty here and purchasePrice in the
                // complete branch.
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(params.optString("entitlementCategory")),
                        params.optString("productId"),
                        "",
                        params.optString("folioManifestId"),
                        "",
                        null,
                        null,
                        params.optString("screenId"),
                        params.optString("stackId"),
                        params.optString("stackTitle"),
                        params.optString("customVariable1"),
                        params.optString("customVariable2"),
                        params.optString("customVariable3"),
                        params.optString("customVariable4"),
                        params.optString("customVariable5"),
                        params.optString("customVariable6"),
                        params.optString("customVariable7"),
                        params.optString("customVariable8"),
                        params.optString("customVariable9"),
                        params.optString("customVariable10")
                );

            } else if (method.equals("trackPurchaseComplete")){
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(params.optString("entitlementCategory")),
                        params.optString("productId"),
                        "",
                        params.optString("folioManifestId"),
                        params.optString("purchasePrice"),
                        null,
                        null,
                        params.optString("screenId"),
                        params.optString("stackId"),
                        params.optString("stackTitle"),
                        params.optString("customVariable1"),
                        params.optString("customVariable2"),
                        params.optString("customVariable3"),
                        params.optString("customVariable4"),
                        params.optString("customVariable5"),
                        params.optString("customVariable6"),
                        params.optString("customVariable7"),
                        params.optString("customVariable8"),
                        params.optString("customVariable9"),
                        params.optString("customVariable10")
                );

            } else if (method.equals("trackCustomEvent")){
                // The custom event name is read from the event object itself, not from its
                // variables, and optString turns a missing name into an empty string, which maps
                // to no type.
                TrackEventType type = getCustomEventType(event.optString("analyticsEvent"));

                // Names outside customEvent1 to customEvent10 map to null, so such an action is
                // dropped without any log entry.
                if (type != null) {
                    _trackerService.trackCustom(
                            type,
                            params.optString("productId"),
                            params.optString("folioManifestId"),
                            params.optString("purchasePrice"),
                            params.optString("screenId"),
                            params.optString("stackId"),
                            params.optString("stackTitle"),
                            params.optString("customVariable1"),
                            params.optString("customVariable2"),
                            params.optString("customVariable3"),
                            params.optString("customVariable4"),
                            params.optString("customVariable5"),
                            params.optString("customVariable6"),
                            params.optString("customVariable7"),
                            params.optString("customVariable8"),
                            params.optString("customVariable9"),
                            params.optString("customVariable10")
                    );
                }
            } else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps exact, case-sensitive names: "customEvent3" gives CUSTOM_EVENT3, while "CustomEvent3",
     * "customEvent11" or null give null.
     */
    private TrackEventType getCustomEventType(String customType) {
        TrackEventType type = null;
        if (customType != null) {
            if (customType.equals("customEvent1")) {
                type = TrackEventType.CUSTOM_EVENT1;
            } else if (customType.equals("customEvent2")) {
                type = TrackEventType.CUSTOM_EVENT2;
            } else if (customType.equals("customEvent3")) {
                type = TrackEventType.CUSTOM_EVENT3;
            } else if (customType.equals("customEvent4")) {
                type = TrackEventType.CUSTOM_EVENT4;
            } else if (customType.equals("customEvent5")) {
                type = TrackEventType.CUSTOM_EVENT5;
            } else if (customType.equals("customEvent6")) {
                type = TrackEventType.CUSTOM_EVENT6;
            } else if (customType.equals("customEvent7")) {
                type = TrackEventType.CUSTOM_EVENT7;
            } else if (customType.equals("customEvent8")) {
                type = TrackEventType.CUSTOM_EVENT8;
            } else if (customType.equals("customEvent9")) {
                type = TrackEventType.CUSTOM_EVENT9;
            } else if (customType.equals("customEvent10")) {
                type = TrackEventType.CUSTOM_EVENT10;
            }
        }

        return type;
    }
}
