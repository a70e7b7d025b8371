package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JavaScript bridge exposed model of which nothing more is known than its path: its init command
 * only announces that path.
 */
public abstract class PathOnlyApiService extends JsApiService {

    @Override
    protected JSONObject getInitJson() {
        try {
            return new JSONObject().put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }
}
