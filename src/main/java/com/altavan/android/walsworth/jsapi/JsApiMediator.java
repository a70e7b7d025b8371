/*
 * Bridges a WebView's page script to a set of named native services. Script sends JSON to out,
 * which dispatches by event type: the bridge-initialized event records the script-side bridge
 * object, the ready event records the API version and id and then collects each service's init
 * command, and the actions event routes each action to the service registered under its
 * destination. Native messages go back as a javascript: URL calling input on that bridge object,
 * posted to the UI thread. Both the bridge location and the API version must be set before
 * sendToBridge runs, since it formats the one and canSendPartialInput reads the other.
 */
package com.altavan.android.walsworth.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.utils.Version;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Main JS bridge / API impl class that manages bridging Android / WebKit events to / from the
 * DPS JS API model & events.
 */
public class JsApiMediator {
    /**
     * Threshold in characters of the serialized message: 1024 * 1024 = 1,048,576.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    /**
     * Keyed by each service's getName(). LinkedHashMap keeps insertion order, so init commands are
     * gathered and sent in the order subclasses put the services.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    /**
     * Script expression for the bridge object, taken from the BridgeInitialized event and
     * formatted into every outgoing URL.
     */
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Boxed so that null means not yet computed; it is filled on the first send.
     */
    private Boolean _canSendPartialInput = null;

    private WebView _webView = null;

    @Inject ThreadUtils _threadUtils;

    public JsApiMediator(WebView webView) {
        _webView = webView;

        // Fills this object's @Inject fields before the constructor returns, so subclass
        // constructors can use injected fields right after super().
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @JavascriptInterface
    public void out(String jsonStr) {
        try {
            JSONTokener tokener = new JSONTokener(jsonStr);
            // The payload may be a single event object or an array of them; any other top-level
            // value is ignored without a log.
            Object obj = tokener.nextValue();
            if (obj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray)obj;

                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // If an element is not an object, this throws and skips the rest of the array,
                    // while earlier elements have already been processed.
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    processJson(jsonObj);
                }
            } else if (obj instanceof JSONObject) {
                processJson((JSONObject)obj);
            }
        } catch (JSONException ex) {
            // A missing event or type key inside processJson also ends up here, logged with the
            // whole raw string.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", jsonStr);
        }
    }

    /**
     * Writes the path into the caller's object itself, then wraps it in a one-element array; path
     * "libraryService.folioMap" sends [{..., "path":"libraryService.folioMap"}] with packet id
     * _update.
     */
    public void sendJsonUpdate(JSONObject jsonObj, String path) {
        try {
            jsonObj.put("path", path);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObj);

            sendToBridge(jsonArray, "_update");
        } catch (JSONException ex) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
        }
    }

    /**
     * Subclasses return the event type that marks the script API as ready; processJson compares
     * incoming types against it.
     */
    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    private void initializeServices() {
        // Call off to the services and collect their init commands in an array that we pass
        // to the Web side.
        final JSONArray jsonArray = new JSONArray();
        // activate returns null for a service with nothing to send, so the array can hold fewer
        // entries than there are services, and it is sent even when empty.
        for (JsApiService apiService : _services.values()) {
            JSONObject jsonObj = apiService.activate(this);
            if (jsonObj != null) {
                jsonArray.put(jsonObj);
            }
        }

        sendToBridge(jsonArray, "_initialize");
    }

    private void processJson(JSONObject jsonObj) throws JSONException {
        JSONObject eventJson = jsonObj.getJSONObject("event");
        String eventType = eventJson.getString("type");
        // Tested first, so a BridgeInitialized event is never handled as a ready or actions event.
        if (eventType.equals("BridgeInitialized")) {
            _bridgeLocation = eventJson.getString("bridgeLocation");
        } else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(eventJson.getString("version"));
            _apiId = eventJson.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        } else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray jsonArray = eventJson.getJSONArray("actions");
            int arrayLen = jsonArray.length();
            for (int i = 0; i < arrayLen; i++) {
                JsApiAction action = new JsApiAction(jsonArray.getJSONObject(i));
                // Actions whose destination names no registered service are dropped without a log.
                if (_services.containsKey(action.getDestination())) {
                    JsApiService apiService = _services.get(action.getDestination());
                    apiService.processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            // True only for versions above 1.0: 1.1 gives true, 1.0 gives false. Because it is
            // cached, a later ready event with another version does not change it.
            _canSendPartialInput = (_apiVersion.compareTo(new Version(1,0)) > 0);
        }

        return _canSendPartialInput;
    }

    /**
     * The message is inserted unquoted as a script literal, and packetId goes inside single
     * quotes. For example, with location "b" this gives "javascript:b.input([...],'_update')".
     * Locale.US keeps the formatting independent of the device locale. The WebView percent-decodes
     * a javascript: URL before it runs it, so each % of the message goes as %25.
     */
    private void sendToBridge(JSONArray jsonArray, final String packetId) {
        // Serialized once here, so the Runnable sends the content as it was at call time, even if
        // the array changes afterwards.
        final String messageString = jsonArray.toString();
        if (canSendPartialInput() && (messageString.length() > MESSAGE_CHUNK_SIZE)) {

        }
        // loadUrl has to run on the UI thread, while out, and through it processJson, are called
        // on a WebView background thread.
        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView.loadUrl(
                        String.format(
                                Locale.US,
                                "javascript:%s.input(%s,'%s')",
                                _bridgeLocation,
                                messageString.replace("%", "%25"),
                                packetId));
            }
        });
    }

    /**
     * Null until the ready event arrives.
     */
    public String getId() {
        return _apiId;
    }
}
