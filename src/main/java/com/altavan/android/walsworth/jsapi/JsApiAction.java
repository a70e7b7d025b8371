package com.altavan.android.walsworth.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action the page sends: {"destination": service name, "action": "add" or "call",
 * "data": {...}}.
 */
public class JsApiAction {
    final String destination;
    final String action;
    final JSONObject data;

    public JsApiAction(JSONObject json) throws JSONException {
        destination = json.getString("destination");
        action = json.getString("action");
        data = json.getJSONObject("data");
    }

    public String getDestination() {
        return destination;
    }
}
