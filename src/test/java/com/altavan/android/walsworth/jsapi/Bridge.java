package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.altavan.android.walsworth.MainApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the page's side of a mediator: sends events through out() and reads the replies that the
 * mediator loads into its WebView.
 */
public class Bridge {
    private static final Pattern INPUT = Pattern.compile("javascript:bridge\\.input\\((.*),'(\\w+)'\\)", Pattern.DOTALL);

    public final WebView webView;
    public final JsApiMediator mediator;

    public Bridge(WebView webView, JsApiMediator mediator) {
        this.webView = webView;
        this.mediator = mediator;
    }

    public static Bridge library(Context context) {
        WebView webView = new WebView(context);
        return new Bridge(webView, new LibraryApiMediator(webView));
    }

    public static Bridge reading(Context context) {
        WebView webView = new WebView(context);
        return new Bridge(webView, new ReadingApiMediator(webView));
    }

    /**
     * An object of the app's graph.
     */
    public static <T> T graph(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    /**
     * Initializes the bridge and sends the ready event; returns the _initialize packet.
     */
    public JSONArray ready(String readyType) throws JSONException {
        send("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}}");
        send("{\"event\":{\"type\":\"" + readyType + "\",\"version\":\"1.1\",\"id\":\"page\"}}");
        return packet("_initialize");
    }

    public void send(String json) {
        mediator.out(json);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one call action to a service of the library API.
     */
    public void call(String service, String data) {
        call("LibraryAPIActions", service, data);
    }

    public void call(String actionsType, String service, String data) {
        send("{\"event\":{\"type\":\"" + actionsType + "\",\"actions\":[{\"destination\":\"" + service
                + "\",\"action\":\"call\",\"data\":" + data + "}]}}");
    }

    public String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The message array of the last reply, which must carry the given packet id.
     */
    public JSONArray packet(String packetId) throws JSONException {
        Matcher matcher = INPUT.matcher(lastUrl());
        assertTrue(lastUrl(), matcher.matches() && matcher.group(2).equals(packetId));
        return new JSONArray(matcher.group(1));
    }

    /**
     * The init command of one service in an _initialize packet.
     */
    public static JSONObject init(JSONArray packet, String service) throws JSONException {
        for (int i = 0; i < packet.length(); i++) {
            if (packet.getJSONObject(i).optString("path").equals(service)) {
                return packet.getJSONObject(i).getJSONObject("update");
            }
        }
        throw new AssertionError(service + " not in " + packet);
    }

    /**
     * The one update of the last reply.
     */
    public JSONObject update() throws JSONException {
        return packet("_update").getJSONObject(0);
    }
}
